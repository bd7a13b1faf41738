/*
 * Plain stand-in for the Facebook Audience Network SDK, which the registry does not serve: no ad
 * service, it answers every request later on the main thread with a plain test ad.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
