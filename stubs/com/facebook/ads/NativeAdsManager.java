/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

public class NativeAdsManager {
    private final int count;
    private final Queue<NativeAd> ads = new ArrayDeque<>();
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.count = count;
    }

    public void loadAds() {
        // Always yields exactly count ads and never calls onAdError, where the SDK may load fewer
        // ads or fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 1; i <= count; i++) {
                ads.add(new NativeAd(i));
            }
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The loaded ads in turn, then null once they are spent.
    public NativeAd nextNativeAd() {
        return ads.poll();
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
