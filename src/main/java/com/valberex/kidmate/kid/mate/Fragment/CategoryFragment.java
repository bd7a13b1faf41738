/*
 * Shows ten category cards and a rate card, and opens AllvideosFragment for the card the user
 * taps. onAttach binds the host activity as the show-all listener. onCreateView then loads twenty
 * image and title lists from the fragment arguments through GetCategoryData and routes every
 * category card to onClick. onClick picks the tapped card's image/title pair by view id and packs
 * it into a new bundle with all twenty lists. It then replaces the fragment container, keeping a
 * back-stack entry, and tells the host "GONE" so it hides its show-all button.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach from the host activity. GetCategoryData and onClick call it without a null
     * check, so both rely on onAttach having run first, which the fragment lifecycle does before
     * onCreateView.
     */
    CategoryFragment.OnShowAllButtonClickListener onShowAllButtonClickListener;

    //field "visible" used for{OnShowAllButtonClickListener}
    String visible;

    //category cards and the rate card
    CardView cl1,cl2,cl3,cl4,cl5,cr1,cr2,cr3,cr4,cr5,rate;

    //when user clicked the button,using these for send to ALLvideos fragment
    ArrayList<String> CategoryImg=new ArrayList<>();
    /**
     * onClick reassigns this and CategoryImg to the chosen card's own list objects rather than
     * copies, so both always end up pointing at one of the twenty lists below.
     */
    ArrayList<String> CategoryTitle=new ArrayList<>();


    //left side categories get from database
    ArrayList<String> cli1=new ArrayList<>();
    /**
     * These empty initial lists stay only when the fragment has no arguments; with arguments each
     * is replaced by the bundle value, and a key absent from the bundle leaves null in its place.
     */
    ArrayList<String> cli2=new ArrayList<>();
    ArrayList<String> cli3=new ArrayList<>();
    ArrayList<String> cli4=new ArrayList<>();
    ArrayList<String> cli5=new ArrayList<>();

    //right side categories get from database
    ArrayList<String> cri1=new ArrayList<>();
    ArrayList<String> cri2=new ArrayList<>();
    ArrayList<String> cri3=new ArrayList<>();
    ArrayList<String> cri4=new ArrayList<>();
    ArrayList<String> cri5=new ArrayList<>();

    //left side categories title get from database
    ArrayList<String> clt1=new ArrayList<>();
    /**
     * Each title list pairs with the image list of the same side and index, for example clt3 with
     * cli3, and onClick depends on that pairing when it picks a card.
     */
    ArrayList<String> clt2=new ArrayList<>();
    ArrayList<String> clt3=new ArrayList<>();
    ArrayList<String> clt4=new ArrayList<>();
    ArrayList<String> clt5=new ArrayList<>();

    //right side categories title get from database
    ArrayList<String> crt1=new ArrayList<>();
    ArrayList<String> crt2=new ArrayList<>();
    ArrayList<String> crt3=new ArrayList<>();
    ArrayList<String> crt4=new ArrayList<>();
    ArrayList<String> crt5=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.fragment_category,container,false);
        // Runs before the cards are looked up; it only fills fields and may call the listener,
        // touching no views, so this order carries no risk.
        GetCategoryData();


        cl1=view.findViewById(R.id.categoryLeft1);
        cl2=view.findViewById(R.id.categoryLeft2);
        cl3=view.findViewById(R.id.categoryLeft3);
        cl4=view.findViewById(R.id.categoryLeft4);
        cl5=view.findViewById(R.id.categoryLeft5);

        cr1=view.findViewById(R.id.categoryRight1);
        cr2=view.findViewById(R.id.categoryRight2);
        cr3=view.findViewById(R.id.categoryRight3);
        cr4=view.findViewById(R.id.categoryRight4);
        cr5=view.findViewById(R.id.categoryRight5);

        rate=view.findViewById(R.id.categoryLeftRate);


        // All ten category cards share this fragment as their listener, and onClick tells them
        // apart by view id; only the rate card has its own handler.
        cl1.setOnClickListener(this);
        cl2.setOnClickListener(this);
        cl3.setOnClickListener(this);
        cl4.setOnClickListener(this);
        cl5.setOnClickListener(this);

        cr1.setOnClickListener(this);
        cr2.setOnClickListener(this);
        cr3.setOnClickListener(this);
        cr4.setOnClickListener(this);
        cr5.setOnClickListener(this);

        //open the store page, falling back to the web page when no store app is installed
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valberex.kidmate.kid.mate")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valberex.kidmate.kid.mate")));
                }

            }
        });

        return view;
    }

    /**
     * Copies the twenty lists from the arguments into fields by key name, using the same key names
     * onClick writes when it builds its bundle. With no arguments it only shows a toast and the
     * fields keep their empty defaults.
     */
    private void GetCategoryData() {

        if (getArguments()!=null){
            visible=getArguments().getString("visible");
            // Only a value containing "VISIBLE" is forwarded to the host; any other value, such as
            // "GONE", is not passed on here.
            if (visible.contains("VISIBLE")){
                onShowAllButtonClickListener.onShowAllClick(visible);
            }


            cli1=getArguments().getStringArrayList("cli1");
            clt1=getArguments().getStringArrayList("clt1");

            cli2=getArguments().getStringArrayList("cli2");
            clt2=getArguments().getStringArrayList("clt2");

            cli3=getArguments().getStringArrayList("cli3");
            clt3=getArguments().getStringArrayList("clt3");

            cli4=getArguments().getStringArrayList("cli4");
            clt4=getArguments().getStringArrayList("clt4");

            cli5=getArguments().getStringArrayList("cli5");
            clt5=getArguments().getStringArrayList("clt5");

            cri1=getArguments().getStringArrayList("cri1");
            crt1=getArguments().getStringArrayList("crt1");

            cri2=getArguments().getStringArrayList("cri2");
            crt2=getArguments().getStringArrayList("crt2");

            cri3=getArguments().getStringArrayList("cri3");
            crt3=getArguments().getStringArrayList("crt3");

            cri4=getArguments().getStringArrayList("cri4");
            crt4=getArguments().getStringArrayList("crt4");

            cri5=getArguments().getStringArrayList("cri5");
            crt5=getArguments().getStringArrayList("crt5");

        }else {
            Toast.makeText(getContext(),"An problem to get database",Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Only the ten category cards register this listener and their ids are distinct, so exactly
     * one of the independent if blocks runs. For example, a tap on categoryRight3 sets CategoryImg
     * to cri3, CategoryTitle to crt3 and titleTxt to the fixed display name in that block.
     */
    @Override
    public void onClick(View view) {

        String titleTxt=null;
        if (view.getId()==R.id.categoryLeft1){
            CategoryImg=cli1;
            CategoryTitle=clt1;
            titleTxt="Pokemon";

        }
        if (view.getId()==R.id.categoryLeft2){
            CategoryImg=cli2;
            CategoryTitle=clt2;
            titleTxt="Mr Bean";
        }
        if (view.getId()==R.id.categoryLeft3){
            CategoryImg=cli3;
            CategoryTitle=clt3;
            titleTxt="Oggy and the Cockroaches";
        }
        if (view.getId()==R.id.categoryLeft4){
            CategoryImg=cli4;
            CategoryTitle=clt4;
            titleTxt="Motu Patlu";
        }
        if (view.getId()==R.id.categoryLeft5){
            CategoryImg=cli5;
            CategoryTitle=clt5;
            titleTxt="Tom and Jerry";
        }
        if (view.getId()==R.id.categoryRight1){
            CategoryImg=cri1;
            CategoryTitle=crt1;
            titleTxt="Doraemon";
        }
        if (view.getId()==R.id.categoryRight2){
            CategoryImg=cri2;
            CategoryTitle=crt2;
            titleTxt="Looney Tunes";
        }
        if (view.getId()==R.id.categoryRight3){
            CategoryImg=cri3;
            CategoryTitle=crt3;
            titleTxt="Masha and The Bear";
        }
        if (view.getId()==R.id.categoryRight4){
            CategoryImg=cri4;
            CategoryTitle=crt4;
            titleTxt="Chhota Bheem";
        }
        if (view.getId()==R.id.categoryRight5){
            CategoryImg=cri5;
            CategoryTitle=crt5;
            titleTxt="Shin-chan";

        }

        // The bundle marks its origin with nameFragment "Category", carries the selected pair
        // under allImg and allTitle, and then repeats all twenty lists under their original keys
        // so the receiving fragment holds the full category data.
        AllvideosFragment allvideosFragment=new AllvideosFragment();
        Bundle bundle=new Bundle();
        bundle.putString("nameFragment","Category");
        bundle.putStringArrayList("allImg",CategoryImg);
        bundle.putStringArrayList("allTitle",CategoryTitle);
        bundle.putString("titleTxt",titleTxt);

        bundle.putStringArrayList("cli1",cli1);
        bundle.putStringArrayList("clt1",clt1);
        bundle.putStringArrayList("cli2",cli2);
        bundle.putStringArrayList("clt2",clt2);
        bundle.putStringArrayList("cli3",cli3);
        bundle.putStringArrayList("clt3",clt3);
        bundle.putStringArrayList("cli4",cli4);
        bundle.putStringArrayList("clt4",clt4);
        bundle.putStringArrayList("cli5",cli5);
        bundle.putStringArrayList("clt5",clt5);
        bundle.putStringArrayList("cri1",cri1);
        bundle.putStringArrayList("crt1",crt1);
        bundle.putStringArrayList("cri2",cri2);
        bundle.putStringArrayList("crt2",crt2);
        bundle.putStringArrayList("cri3",cri3);
        bundle.putStringArrayList("crt3",crt3);
        bundle.putStringArrayList("cri4",cri4);
        bundle.putStringArrayList("crt4",crt4);
        bundle.putStringArrayList("cri5",cri5);
        bundle.putStringArrayList("crt5",crt5);


        // getContext() must be the hosting AppCompatActivity for the cast on the next line.
        // addToBackStack(null) keeps this fragment in the back stack, so Back returns to the
        // category grid.
        allvideosFragment.setArguments(bundle);
        ((AppCompatActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,allvideosFragment).addToBackStack(null).commit();

        // Tells the host to hide its show-all button while the video list is shown; the literal
        // "GONE" is passed, not the visible field.
        onShowAllButtonClickListener.onShowAllClick("GONE");

    }

    // implemented by the host activity
    public interface OnShowAllButtonClickListener{
        /**
         * Receives either the "visible" argument forwarded from GetCategoryData or the literal
         * "GONE" from onClick.
         */
        void onShowAllClick(String visibility);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnShowAllButtonClickListener; otherwise the cast fails and is
        // rethrown with a message naming the activity.
        Activity activity=(Activity) context;
        try {
            onShowAllButtonClickListener=(CategoryFragment.OnShowAllButtonClickListener) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" Must override onShowAllClick ...");
        }
    }


}
