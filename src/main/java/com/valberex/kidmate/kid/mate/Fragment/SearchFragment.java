/*
 * Search screen: filters a list of AllData items by title as the user types, and can rebuild the
 * home screen on back. onCreateView reads the home lists, the trending lists and the AllData,
 * BannerData and Collection serializables from the arguments, then hands AllData to SearchAdapter.
 * It attaches a TextWatcher that calls filter after each edit, and filter pushes a fresh list of
 * matching items to the adapter. The back button packs the home lists with "visible" set to
 * "VISIBLE" into a new HomeFragment and replaces the container without a back-stack entry.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.kidmate.kid.mate.Adapters.SearchAdapter;
import com.valberex.kidmate.kid.mate.Model.AllData;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    //declare widgets
    EditText text_searchtext;
    RecyclerView recyclerviewSearch;
    SearchAdapter searchAdapter;
    ImageView backButton;
    String titleTxt,nameFragment;
    String visible;

    ArrayList<String> TrendingImg=new ArrayList<>();
    ArrayList<String> TrendingTitle=new ArrayList<>();
    ArrayList<BannerData> BannerData=new ArrayList<>();
    ArrayList<BannerData> Collection=new ArrayList<>();

    /**
     * These home lists are kept only so the back button can return them to HomeFragment under the
     * same keys it reads.
     */
    ArrayList<String> image1 =new ArrayList<>();
    ArrayList<String> image2 =new ArrayList<>();
    ArrayList<String> image3 =new ArrayList<>();
    ArrayList<String> image4 =new ArrayList<>();
    ArrayList<String> image5 =new ArrayList<>();
    ArrayList<String> image6 =new ArrayList<>();
    ArrayList<String> image7 =new ArrayList<>();
    ArrayList<String> image8 =new ArrayList<>();
    ArrayList<String> title1 =new ArrayList<>();
    ArrayList<String> title2=new ArrayList<>();
    ArrayList<String> title3 =new ArrayList<>();
    ArrayList<String> title4 =new ArrayList<>();
    ArrayList<String> title5 =new ArrayList<>();
    ArrayList<String> title6 =new ArrayList<>();
    ArrayList<String> title7 =new ArrayList<>();
    ArrayList<String> title8 =new ArrayList<>();

    /**
     * Source list for filter. Every item needs a non-null title, because filter calls toLowerCase
     * on each one.
     */
    ArrayList<AllData> AllData=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);


        // Without arguments every field keeps its empty default, so the adapter starts empty and
        // filter never finds a match.
        if (getArguments()!=null){

            image1=getArguments().getStringArrayList("image1");
            title1=getArguments().getStringArrayList("title1");

            image2=getArguments().getStringArrayList("image2");
            title2=getArguments().getStringArrayList("title2");

            image3=getArguments().getStringArrayList("image3");
            title3=getArguments().getStringArrayList("title3");

            image4=getArguments().getStringArrayList("image4");
            title4=getArguments().getStringArrayList("title4");

            image5=getArguments().getStringArrayList("image5");
            title5=getArguments().getStringArrayList("title5");

            image6=getArguments().getStringArrayList("image6");
            title6=getArguments().getStringArrayList("title6");

            image7=getArguments().getStringArrayList("image7");
            title7=getArguments().getStringArrayList("title7");

            image8=getArguments().getStringArrayList("image8");
            title8=getArguments().getStringArrayList("title8");


            TrendingImg=getArguments().getStringArrayList("TrendingImg");
            TrendingTitle=getArguments().getStringArrayList("TrendingTitle");

            // Unchecked casts of Serializable values; the stored objects must be ArrayLists of the
            // named model types, or a ClassCastException surfaces when elements are read.
            AllData=(ArrayList<AllData>) getArguments().getSerializable("AllData");
            BannerData=(ArrayList<BannerData>) getArguments().getSerializable("BannerData");
            Collection=(ArrayList<BannerData>) getArguments().getSerializable("Collection");

        }
        //find backButton from layout
        backButton=view.findViewById(R.id.backButton);
        //when click the backButton  send app to HomeFragment
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh HomeFragment instead of popping the back stack; "VISIBLE" makes
                // that fragment ask the host to show its show-all button again.
                HomeFragment homeFragment=new HomeFragment();
                Bundle bundle=new Bundle();

                bundle.putString("visible","VISIBLE");

                bundle.putStringArrayList("image1",image1);
                bundle.putStringArrayList("title1",title1);

                bundle.putStringArrayList("image2",image2);
                bundle.putStringArrayList("title2",title2);

                bundle.putStringArrayList("image3",image3);
                bundle.putStringArrayList("title3",title3);

                bundle.putStringArrayList("image4",image4);
                bundle.putStringArrayList("title4",title4);

                bundle.putStringArrayList("image5",image5);
                bundle.putStringArrayList("title5",title5);

                bundle.putStringArrayList("image6",image6);
                bundle.putStringArrayList("title6",title6);

                bundle.putStringArrayList("image7",image7);
                bundle.putStringArrayList("title7",title7);

                bundle.putStringArrayList("image8",image8);
                bundle.putStringArrayList("title8",title8);

                bundle.putSerializable("BannerData",BannerData);
                bundle.putSerializable("Collection",Collection);

                // replace is committed without addToBackStack, so pressing Back on the rebuilt
                // home screen does not return to search.
                homeFragment.setArguments(bundle);
                ((AppCompatActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,homeFragment).commit();

            }
        });

        //find text_searchtext from layout; user can input and filter
        text_searchtext=view.findViewById(R.id.text_searchtext);
        // Only afterTextChanged does work; it receives the full current text after each edit, so
        // filter always runs on the whole query.
        text_searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });

        //find recyclerviewSearch from layout
        recyclerviewSearch=view.findViewById(R.id.recyclerviewSearch);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerviewSearch.setLayoutManager(layoutManager);
        // The adapter starts with the full AllData list; later filter calls swap in narrowed lists
        // through filterdList.
        searchAdapter=new SearchAdapter(getContext(),AllData);
        recyclerviewSearch.setAdapter(searchAdapter);

        return view;
    }

    /**
     * Keeps items whose lowercased title contains the lowercased query, preserving their order.
     * For example, the query "CAT" becomes "cat": "Big Cat Show" is kept and "Dog Park" is
     * dropped. An empty query matches every item, because every string contains "".
     */
    private void filter(String text) {

        ArrayList<com.valberex.kidmate.kid.mate.Model.AllData> filterdList=new ArrayList<>();
        for (com.valberex.kidmate.kid.mate.Model.AllData item : AllData) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filterdList.add(item);
                // The list is made visible only when at least one item matches; when nothing
                // matches, its visibility is left as it was.
                recyclerviewSearch.setVisibility(View.VISIBLE);
            }

        }
        // The adapter receives a new list on every edit, even an empty one, so the shown results
        // always match the latest text.
        searchAdapter.filterdList(filterdList);

    }
}
