/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.graphics.Color;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final int number;

    NativeAd(int number) {
        this.number = number;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return "Test ad " + number;
    }

    public String getAdBodyText() {
        return "A plain test ad";
    }

    public String getAdSocialContext() {
        return "Ad stand-in";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    // Shows the ad's media and icon as plain colour boxes.
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        // view and clickableViews are ignored, so no clicks are wired, unlike the SDK.
        mediaView.setBackgroundColor(Color.rgb(255, 183, 77));
        iconView.setBackgroundColor(Color.rgb(121, 85, 72));
    }
}
