/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        // An empty view, where the SDK shows the ad's media.
        super(context, attrs);
    }
}
