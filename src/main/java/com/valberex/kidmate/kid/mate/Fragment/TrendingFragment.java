/*
 * Builds the Trending list from the video list and the native ad placement code in its arguments.
 * It starts a NativeAdsManager for up to four ads and hands the manager and the list to
 * TrendingAdapter on a vertical RecyclerView. When the manager reports that its ads are loaded,
 * the whole adapter is rebound so the ad slots pick them up. An ad error is ignored, and the list
 * keeps showing its videos.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.valberex.kidmate.kid.mate.Adapters.TrendingAdapter;
import com.valberex.kidmate.kid.mate.Model.TrendingData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

/**
 * Trending screen: the TrendingData videos, with native ads from FB_Native_Code in the adapter's
 * ad slots.
 */
public class TrendingFragment extends Fragment implements NativeAdsManager.Listener {
    /**
     * Stays an empty list when the fragment has no arguments, so the adapter never gets null from
     * here.
     */
    ArrayList<TrendingData> TrendingData = new ArrayList<>();
    String FB_Native_Code;
    NativeAdsManager nativeAdsManager;
    TrendingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        // Without arguments, FB_Native_Code stays null and the list stays empty.
        if (getArguments() != null) {
            // The unchecked cast holds only if the sender put an ArrayList of TrendingData under
            // this key.
            TrendingData = (ArrayList<TrendingData>) getArguments().getSerializable("TrendingData");
            FB_Native_Code = getArguments().getString("FB_Native_Code");
        }
        RecyclerView recyclerView = view.findViewById(R.id.trendingRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 4 is how many ads the manager is asked to load.
        nativeAdsManager = new NativeAdsManager(getContext(), FB_Native_Code, 4);
        nativeAdsManager.loadAds();
        // onAdsLoaded uses adapter, which is assigned only a few lines further down, on this same
        // main-thread call.
        nativeAdsManager.setListener(this);
        adapter = new TrendingAdapter(getContext(), TrendingData, nativeAdsManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAdsLoaded() {
        // Rebinds the ad slots, which were empty until the ads arrived.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
