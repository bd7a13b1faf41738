/*
 * Holds the views of one native ad layout for the list adapters, looking each one up once in the
 * constructor so binding can fill them directly. PlayVAdapter and TrendingAdapter set the texts
 * and the button, place the options view in adChoicesContainer, register the layout, media and
 * icon with the ad, and hide layoutAll when there is no ad.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.kidmate.kid.mate.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class UnifiedFbHolder extends RecyclerView.ViewHolder {

    public MediaView mvAdMedia;
    public TextView tvAdTitle;
    public TextView tvAdBody;
    public TextView tvAdSocialContext;
    public TextView tvAdSponsoredLabel;
    public Button btnCallToAction;
    /**
     * The icon is a MediaView rather than an ImageView because it is passed to the ad as its icon
     * view at registration.
     */
    public MediaView ivAdIcon;
    public LinearLayout adChoicesContainer;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout layoutAll;

    /**
     * Takes the NativeAdLayout itself as the item view; the adapters pass the same layout when
     * building the options view and registering the ad.
     */
    public UnifiedFbHolder(@NonNull NativeAdLayout nativeAdLayout) {
        super(nativeAdLayout);
        this.nativeAdLayout = nativeAdLayout;
        mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        tvAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        layoutAll = nativeAdLayout.findViewById(R.id.layoutAll);

    }
}
