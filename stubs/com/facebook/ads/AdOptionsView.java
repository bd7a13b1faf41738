/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        // Shows text only, where the SDK shows the AdChoices icon.
        setText("AdChoices");
    }
}
