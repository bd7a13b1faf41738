/*
 * Lists trending videos with a native ad slot at every fourth adapter position after the first.
 * getItemViewType picks the type, getItemCount adds the ad slots to the video count, and binding
 * turns a post position back into a video index by subtracting the ad slots before it. Ads come
 * from the supplied NativeAdsManager and are cached in mAdItem in the order they are first bound,
 * so a slot bound again reuses its ad. A tapped video opens Activity_VideoPlayer with its image
 * URL and title as extras.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.kidmate.kid.mate.Activity.Activity_VideoPlayer;
import com.valberex.kidmate.kid.mate.Model.TrendingData;
import com.valberex.kidmate.kid.mate.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_TYPE = 0;

    private static final int AD_TYPE = 1;
    /**
     * With a value of 4, positions 4, 8, 12 and so on hold ads, with three videos between each
     * pair.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    Context context;
    ArrayList<TrendingData> TrendingData = new ArrayList<>();

    NativeAdsManager nativeAdsManager;
    /**
     * Ads already shown, appended in bind order; index 0 serves position 4 and index 1 serves
     * position 8.
     */
    List<NativeAd> mAdItem;


    /**
     * The list is held as given, and the ad cache starts empty, so each ad slot's first bind asks
     * the manager.
     */
    public TrendingAdapter(Context context, ArrayList<TrendingData> trendingData, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.TrendingData = trendingData;
        this.nativeAdsManager = nativeAdsManager;
        mAdItem = new ArrayList<>();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout: the ad layout wrapped in
        // UnifiedFbHolder, or a plain video row.
        if (viewType == AD_TYPE) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
            return new UnifiedFbHolder(nativeAdLayout);
        } else {
            return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case POST_TYPE:
                final PostViewHolder postViewHolder = (PostViewHolder) holder;
                // The ad slots before this position hold no video.
                final int index = position - position / AD_DISPLAY_FREQUENCY;
                final String img = TrendingData.get(index).getImage();
                final String title = TrendingData.get(index).getTitle();
                // Shows the launcher icon if the image cannot be loaded.
                Glide.with(context).load(img).error(R.mipmap.ic_launcher).into(postViewHolder.imageViewThumb);
                postViewHolder.textViewTitle.setText(title);
                // The listener uses the index computed at bind time, so position 5 opens the fifth
                // video (index 4); it is set again on each bind because holders are recycled.
                postViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_VideoPlayer.class);
                        intent.putExtra("img", TrendingData.get(index).getImage());
                        intent.putExtra("title", TrendingData.get(index).getTitle());
                        context.startActivity(intent);
                    }
                });


                break;
            case AD_TYPE:
                // Reuse an ad already loaded for this slot, otherwise fetch the next one
                NativeAd currentNativeAd;
                // The cache index is position / 4 - 1, so position 8 looks up index 1. Only ads
                // that are not invalidated are cached, but any non-null fetched ad is still bound
                // below.
                if (mAdItem.size() > position / AD_DISPLAY_FREQUENCY - 1) {
                    currentNativeAd = mAdItem.get(position / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    // Entries are appended in bind order, so a cached index lines up with its slot
                    // only when ad slots are first bound from the top down. If position 8 is bound
                    // first, its ad lands at index 0, and position 4 later reuses it. A null
                    // result leaves the slot hidden below.
                    currentNativeAd = nativeAdsManager.nextNativeAd();
                    if (currentNativeAd != null && !currentNativeAd.isAdInvalidated()) {
                        mAdItem.add(currentNativeAd);
                    }
                }
                UnifiedFbHolder nativeAdHolder = (UnifiedFbHolder) holder;
                // Removes the options view that a recycled holder kept from its previous ad before
                // the new one is added.
                nativeAdHolder.adChoicesContainer.removeAllViews();
                if (currentNativeAd != null) {
                    nativeAdHolder.layoutAll.setVisibility(View.VISIBLE);
                    nativeAdHolder.tvAdTitle.setText(currentNativeAd.getAdvertiserName());
                    nativeAdHolder.tvAdBody.setText(currentNativeAd.getAdBodyText());
                    nativeAdHolder.tvAdSocialContext.setText(currentNativeAd.getAdSocialContext());
                    nativeAdHolder.tvAdSponsoredLabel.setText("Sponsored");
                    nativeAdHolder.btnCallToAction.setText(currentNativeAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the ad layout does
                    // not shift between ads.
                    nativeAdHolder.btnCallToAction.setVisibility(currentNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    AdOptionsView adOptionsView = new AdOptionsView(context, currentNativeAd, nativeAdHolder.nativeAdLayout);
                    nativeAdHolder.adChoicesContainer.addView(adOptionsView, 0);
                    List<View> clickableViewList = new ArrayList<>();
                    clickableViewList.add(nativeAdHolder.ivAdIcon);
                    clickableViewList.add(nativeAdHolder.mvAdMedia);
                    clickableViewList.add(nativeAdHolder.btnCallToAction);
                    // Registers the layout with the ad so taps on the icon, media and
                    // call-to-action button go to the ad, which also fills the media and icon
                    // views.
                    currentNativeAd.registerViewForInteraction(nativeAdHolder.nativeAdLayout, nativeAdHolder.mvAdMedia, nativeAdHolder.ivAdIcon, clickableViewList);
                } else {
                    // With no ad, the slot collapses so no empty gap appears in the list.
                    nativeAdHolder.layoutAll.setVisibility(View.GONE);
                }


        }
    }

    /**
     * For example, 5 videos give 5 + 3 / 3 = 6 positions, with an ad at 4 and the fifth video at
     * 5; 4 videos give no ad, since it would only end the list.
     */
    @Override
    public int getItemCount() {
        // Each ad slot comes before a further three videos, so n videos need (n - 2) / 3 slots.
        return TrendingData.size() + Math.max(0, TrendingData.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    /**
     * Position 0 is left as a video even though 0 % 4 is 0.
     */
    @Override
    public int getItemViewType(int position) {
        // Every fourth slot (except the first) shows a native ad
        return (position % AD_DISPLAY_FREQUENCY == 0 && position != 0 ? AD_TYPE : POST_TYPE);
    }

    /**
     * This holder only finds its views; the click handler is set during binding.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewThumb;
        TextView textViewTitle;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }

    }
}
