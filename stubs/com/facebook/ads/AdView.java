/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize size;

    /**
     * placementId is dropped, while the SDK uses it to request an ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    // Fills the box with a plain "Ad" placeholder.
    public void loadAd() {
        post(() -> {
            setText("Ad");
            setGravity(Gravity.CENTER);
            setTextColor(Color.BLACK);
            setBackgroundColor(Color.LTGRAY);
            setHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
        });
    }

    // Holds nothing to release.
    public void destroy() {
    }
}
