/*
 * Shows a three-column staggered grid of every video in one section, titled with titleTxt, and
 * rebuilds the previous screen when back is pressed. The nameFragment argument chooses between two
 * shapes of arguments: when it contains "Home", the eight image/title pairs plus banner and
 * collection data used by HomeFragment; otherwise five cli/clt and five cri/crt pairs used by
 * CategoryFragment. The grid itself uses only allImg, allTitle and titleTxt. The other lists are
 * held unchanged and written back into a new Bundle on back, so the previous fragment is recreated
 * with the data it had.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.kidmate.kid.mate.Adapters.PostsAdapter;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class AllvideosFragment extends Fragment {

    /**
     * Grid data for PostsAdapter; these stay as the empty lists below when no arguments were
     * given.
     */
    ArrayList<String> allImg = new ArrayList<>();
    ArrayList<String> allTitle = new ArrayList<>();

    /**
     * Home-only data, read from and written back under the keys "BannerData" and "Collection".
     */
    ArrayList<BannerData> BannerData = new ArrayList<>();
    ArrayList<BannerData> Collection = new ArrayList<>();

    /**
     * Decides both which keys are read and which fragment back returns to; the check uses
     * contains, so any value with "Home" in it selects the home shape.
     */
    String nameFragment;
    String titleTxt;

    /**
     * Home-shape lists, replaced by whatever the Bundle holds; getStringArrayList returns null for
     * a missing key.
     */
    ArrayList<String> image1 = new ArrayList<>();
    ArrayList<String> image2 = new ArrayList<>();
    ArrayList<String> image3 = new ArrayList<>();
    ArrayList<String> image4 = new ArrayList<>();
    ArrayList<String> image5 = new ArrayList<>();
    ArrayList<String> image6 = new ArrayList<>();
    ArrayList<String> image7 = new ArrayList<>();
    ArrayList<String> image8 = new ArrayList<>();

    ArrayList<String> title1 = new ArrayList<>();
    ArrayList<String> title2 = new ArrayList<>();
    ArrayList<String> title3 = new ArrayList<>();
    ArrayList<String> title4 = new ArrayList<>();
    ArrayList<String> title5 = new ArrayList<>();
    ArrayList<String> title6 = new ArrayList<>();
    ArrayList<String> title7 = new ArrayList<>();
    ArrayList<String> title8 = new ArrayList<>();

    TextView titlebartxt;
    ImageView backButton;

    /**
     * Category-shape lists; the Home and category shapes are never both filled, and the unused set
     * is not written back.
     */
    ArrayList<String> cli1 = new ArrayList<>();
    ArrayList<String> cli2 = new ArrayList<>();
    ArrayList<String> cli3 = new ArrayList<>();
    ArrayList<String> cli4 = new ArrayList<>();
    ArrayList<String> cli5 = new ArrayList<>();

    ArrayList<String> cri1 = new ArrayList<>();
    ArrayList<String> cri2 = new ArrayList<>();
    ArrayList<String> cri3 = new ArrayList<>();
    ArrayList<String> cri4 = new ArrayList<>();
    ArrayList<String> cri5 = new ArrayList<>();

    ArrayList<String> clt1 = new ArrayList<>();
    ArrayList<String> clt2 = new ArrayList<>();
    ArrayList<String> clt3 = new ArrayList<>();
    ArrayList<String> clt4 = new ArrayList<>();
    ArrayList<String> clt5 = new ArrayList<>();

    ArrayList<String> crt1 = new ArrayList<>();
    ArrayList<String> crt2 = new ArrayList<>();
    ArrayList<String> crt3 = new ArrayList<>();
    ArrayList<String> crt4 = new ArrayList<>();
    ArrayList<String> crt5 = new ArrayList<>();


    public AllvideosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_allvideos, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.postsRecyclerView);
        backButton = view.findViewById(R.id.backButton);

        if (getArguments() != null) {

            nameFragment = getArguments().getString("nameFragment");


            // Read without a null check, so a Bundle given without "nameFragment" fails here.
            if (nameFragment.contains("Home")) {

                allImg = getArguments().getStringArrayList("allImg");
                allTitle = getArguments().getStringArrayList("allTitle");

                // Unchecked cast: the sender must have stored an ArrayList of BannerData under
                // this key.
                BannerData = (ArrayList<BannerData>) getArguments().getSerializable("BannerData");
                Collection = (ArrayList<BannerData>) getArguments().getSerializable("Collection");

                titleTxt = getArguments().getString("titleTxt");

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

                Toast.makeText(getContext(), "x", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getContext(), "y", Toast.LENGTH_SHORT).show();
                allImg = getArguments().getStringArrayList("allImg");
                allTitle = getArguments().getStringArrayList("allTitle");
                titleTxt = getArguments().getString("titleTxt");
                cli1 = getArguments().getStringArrayList("cli1");
                clt1 = getArguments().getStringArrayList("clt1");
                cli2 = getArguments().getStringArrayList("cli2");
                clt2 = getArguments().getStringArrayList("clt2");
                cli3 = getArguments().getStringArrayList("cli3");
                clt3 = getArguments().getStringArrayList("clt3");
                cli4 = getArguments().getStringArrayList("cli4");
                clt4 = getArguments().getStringArrayList("clt4");
                cli5 = getArguments().getStringArrayList("cli5");
                clt5 = getArguments().getStringArrayList("clt5");

                cri1 = getArguments().getStringArrayList("cri1");
                crt1 = getArguments().getStringArrayList("crt1");
                cri2 = getArguments().getStringArrayList("cri2");
                crt2 = getArguments().getStringArrayList("crt2");
                cri3 = getArguments().getStringArrayList("cri3");
                crt3 = getArguments().getStringArrayList("crt3");
                cri4 = getArguments().getStringArrayList("cri4");
                crt4 = getArguments().getStringArrayList("crt4");
                cri5 = getArguments().getStringArrayList("cri5");
                crt5 = getArguments().getStringArrayList("crt5");
            }


        } else {
            Toast.makeText(getContext(), "y", Toast.LENGTH_SHORT).show();
        }


        // Three columns, each filled top to bottom.
        final int column = 3;
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        // set staggeredGridLayoutManager to recyclerView
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Built after the arguments are read, so it gets the Bundle's lists when present.
        PostsAdapter postsAdapter = new PostsAdapter(getContext(), allImg, allTitle);
        recyclerView.setAdapter(postsAdapter);

        titlebartxt = view.findViewById(R.id.titleTxt);

        // titleTxt is null when no arguments were given.
        titlebartxt.setText(titleTxt);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same check as on entry, so back returns to the fragment shape the arguments came
                // in.
                if (nameFragment.contains("Home")) {

                    HomeFragment homeFragment = new HomeFragment();
                    Bundle bundle = new Bundle();

                    // Extra flag under the key "visible" for the fragment being rebuilt.
                    bundle.putString("visible", "VISIBLE");

                    // Keys match those read above, so the lists make a round trip unchanged.
                    bundle.putStringArrayList("image1", image1);
                    bundle.putStringArrayList("title1", title1);
                    bundle.putStringArrayList("image2", image2);
                    bundle.putStringArrayList("title2", title2);
                    bundle.putStringArrayList("image3", image3);
                    bundle.putStringArrayList("title3", title3);
                    bundle.putStringArrayList("image4", image4);
                    bundle.putStringArrayList("title4", title4);
                    bundle.putStringArrayList("image5", image5);
                    bundle.putStringArrayList("title5", title5);
                    bundle.putStringArrayList("image6", image6);
                    bundle.putStringArrayList("title6", title6);
                    bundle.putStringArrayList("image7", image7);
                    bundle.putStringArrayList("title7", title7);
                    bundle.putStringArrayList("image8", image8);
                    bundle.putStringArrayList("title8", title8);

                    // Same keys as the getSerializable calls above, so HomeFragment can read them
                    // the same way.
                    bundle.putSerializable("BannerData", BannerData);
                    bundle.putSerializable("Collection", Collection);

                    homeFragment.setArguments(bundle);

                    ((AppCompatActivity) getContext()).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fragment_container,
                            homeFragment).commit();


                } else {

                    CategoryFragment categoryFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();

                    bundle.putString("visible", "VISIBLE");

                    // Same cli/clt and cri/crt keys as read above, handed on to CategoryFragment.
                    bundle.putStringArrayList("cli1", cli1);
                    bundle.putStringArrayList("clt1", clt1);
                    bundle.putStringArrayList("cli2", cli2);
                    bundle.putStringArrayList("clt2", clt2);
                    bundle.putStringArrayList("cli3", cli3);
                    bundle.putStringArrayList("clt3", clt3);
                    bundle.putStringArrayList("cli4", cli4);
                    bundle.putStringArrayList("clt4", clt4);
                    bundle.putStringArrayList("cli5", cli5);
                    bundle.putStringArrayList("clt5", clt5);

                    bundle.putStringArrayList("cri1", cri1);
                    bundle.putStringArrayList("crt1", crt1);
                    bundle.putStringArrayList("cri2", cri2);
                    bundle.putStringArrayList("crt2", crt2);
                    bundle.putStringArrayList("cri3", cri3);
                    bundle.putStringArrayList("crt3", crt3);
                    bundle.putStringArrayList("cri4", cri4);
                    bundle.putStringArrayList("crt4", crt4);
                    bundle.putStringArrayList("cri5", cri5);
                    bundle.putStringArrayList("crt5", crt5);

                    // commit() only schedules the replacement; it takes effect after this click
                    // handler returns.
                    categoryFragment.setArguments(bundle);

                    ((AppCompatActivity) getContext()).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fragment_container,
                            categoryFragment).commit();


                }


            }
        });

        return view;
    }


}
