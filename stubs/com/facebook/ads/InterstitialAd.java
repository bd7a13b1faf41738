/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always answers onAdLoaded and never onError, where the SDK reports either one after a
        // network request.
        handler.post(() -> listener.onAdLoaded(this));
    }

    // Draws nothing: the ad is displayed and dismissed at once.
    public void show() {
        handler.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    // Drops the answers still on their way.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
