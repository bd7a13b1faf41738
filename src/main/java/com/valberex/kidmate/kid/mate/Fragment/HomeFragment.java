/*
 * Home screen: a vertical list of sections built by VerticalRecyclerViewAdapter from eight
 * image/title list pairs plus banner and collection data, all read from the fragment arguments.
 * When the adapter reports a tapped section through onSectionClicked, it opens AllvideosFragment
 * with that section's lists together with every home list, keeps this screen on the back stack,
 * and tells the host activity "GONE". onAttach must bind the host as listener before onCreateView,
 * which may call it with a "VISIBLE" value.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.kidmate.kid.mate.Adapters.VerticalRecyclerViewAdapter;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements VerticalRecyclerViewAdapter.OnSectionClickListener {
    RecyclerView verticalRecyclerView;
    VerticalRecyclerViewAdapter adapter;

    int position;

    LinearLayoutManager layoutManager;
    Timer timer;
    TimerTask timerTask;

    /**
     * imageN and titleN pair by their shared number and are read from the keys "imageN" and
     * "titleN"; a key missing from the arguments replaces the empty default with null.
     */
    ArrayList<String> image1 =new ArrayList<>();
    ArrayList<String> image2 =new ArrayList<>();
    ArrayList<String>  image3 =new ArrayList<>();
    ArrayList<String> image4 =new ArrayList<>();
    ArrayList<String> image5 =new ArrayList<>();
    ArrayList<String>  image6 =new ArrayList<>();
    ArrayList<String> image7 =new ArrayList<>();
    ArrayList<String> image8 =new ArrayList<>();
    ArrayList<String> title1 =new ArrayList<>();
    ArrayList<String> title2=new ArrayList<>();
    ArrayList<String>  title3 =new ArrayList<>();
    ArrayList<String> title4 =new ArrayList<>();
    ArrayList<String> title5 =new ArrayList<>();
    ArrayList<String> title6 =new ArrayList<>();
    ArrayList<String>  title7 =new ArrayList<>();
    ArrayList<String> title8 =new ArrayList<>();
    /**
     * Both lists hold the model class BannerData; the field named BannerData shadows that type
     * name, which is why these declarations use the fully qualified type.
     */
    ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData> BannerData=new ArrayList<>();
    ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData> Collection=new ArrayList<>();


    /**
     * Bound in onAttach; onCreateView and onSectionClicked call it without a null check.
     */
    HomeFragment.OnShowAllButtonClickListener onShowAllButtonClickListener;

    //field "visible" used for{OnShowAllButtonClickListener}
    String visible;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        verticalRecyclerView = view.findViewById(R.id.recyclerview);
        // With no arguments every list keeps its empty default, so the adapter is built over empty
        // data and only the toast signals the problem.
        if (getArguments() != null) {

            visible = getArguments().getString("visible");
            // Only a value containing "VISIBLE" is forwarded. SearchFragment's back button sets
            // exactly "VISIBLE", which makes the host show its show-all button again.
            if (visible.contains("VISIBLE")) {
                onShowAllButtonClickListener.onShowAllClick(visible);
            }

            image1 = getArguments().getStringArrayList("image1");
            title1 = getArguments().getStringArrayList("title1");

            image2 = getArguments().getStringArrayList("image2");
            title2 = getArguments().getStringArrayList("title2");

            image3 = getArguments().getStringArrayList("image3");
            title3 = getArguments().getStringArrayList("title3");

            image4 = getArguments().getStringArrayList("image4");
            title4 = getArguments().getStringArrayList("title4");

            image5 = getArguments().getStringArrayList("image5");
            title5 = getArguments().getStringArrayList("title5");

            image6 = getArguments().getStringArrayList("image6");
            title6 = getArguments().getStringArrayList("title6");

            image7 = getArguments().getStringArrayList("image7");
            title7 = getArguments().getStringArrayList("title7");

            image8 = getArguments().getStringArrayList("image8");
            title8 = getArguments().getStringArrayList("title8");

            // Unchecked cast of a Serializable list. The keys must match those written by
            // onSectionClicked and by the search screen's back button.
            BannerData = (ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData>) getArguments().getSerializable("BannerData");

            Collection = (ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData>) getArguments().getSerializable("Collection");

        } else {
            Toast.makeText(getContext(), "An problem to get database", Toast.LENGTH_SHORT).show();
        }

        // Tells RecyclerView that changes to the adapter's contents don't change its own size, so
        // it can skip some layout passes.
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Passing this as the listener routes section taps back to onSectionClicked; the lists are
        // handed over as the same objects held in these fields.
        adapter = new VerticalRecyclerViewAdapter(getContext(),Collection, image1, image2, image3, image4, image5, image6, image7, image8, title1, title2, title3, title4, title5, title6, title7, title8, BannerData, this);
        verticalRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Lets the adapter stop its banner timer.
        verticalRecyclerView.setAdapter(null);
        // The adapter is cleared before super runs, while verticalRecyclerView still refers to the
        // view that is being torn down.
        super.onDestroyView();
    }


    //this method is for open new fragment "AllVideosFragment"
    @Override
    public void onSectionClicked(int position, ArrayList<String> allImg, ArrayList<String> allTitle, String titleTxt) {
        //open new fragment "AllVideosFragment"
        AllvideosFragment allvideosFragment=new AllvideosFragment();
        //for send this database to AllVideosFragment
        Bundle bundle=new Bundle();
        // "Home" marks the caller for the receiving fragment. The tapped section goes under
        // allImg, allTitle and titleTxt, while every home list and both serializable lists travel
        // under the same keys onCreateView reads.
        bundle.putString("nameFragment","Home");
        bundle.putStringArrayList("allImg",allImg);
        bundle.putStringArrayList("allTitle",allTitle);
        bundle.putSerializable("BannerData",BannerData);
        bundle.putSerializable("Collection",Collection);
        bundle.putString("titleTxt",titleTxt);

        bundle.putStringArrayList("image1",image1);
        bundle.putStringArrayList("image2",image2);
        bundle.putStringArrayList("image3",image3);
        bundle.putStringArrayList("image4",image4);
        bundle.putStringArrayList("image5",image5);
        bundle.putStringArrayList("image6",image6);
        bundle.putStringArrayList("image7",image7);
        bundle.putStringArrayList("image8",image8);

        bundle.putStringArrayList("title1",title1);
        bundle.putStringArrayList("title2",title2);
        bundle.putStringArrayList("title3",title3);
        bundle.putStringArrayList("title4",title4);
        bundle.putStringArrayList("title5",title5);
        bundle.putStringArrayList("title6",title6);
        bundle.putStringArrayList("title7",title7);
        bundle.putStringArrayList("title8",title8);

        // The transaction is added to the back stack, so Back returns to this home screen.
        allvideosFragment.setArguments(bundle);
        ((AppCompatActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,allvideosFragment).addToBackStack(null).commit();

        // The field is kept in step with the value sent to the host on the next line.
        visible="GONE";
        onShowAllButtonClickListener.onShowAllClick("GONE");

    }

    // implemented by the host activity
    public interface OnShowAllButtonClickListener{
        /**
         * Receives the forwarded "visible" argument or the literal "GONE".
         */
        void onShowAllClick(String visibility);
    }
    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The host must implement OnShowAllButtonClickListener; otherwise the cast throws and is
        // rethrown with a message naming the activity.
        Activity activity=(Activity) context;
        try {
            onShowAllButtonClickListener=(HomeFragment.OnShowAllButtonClickListener) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" Must override onShowAllClick ...");
        }
    }


}
