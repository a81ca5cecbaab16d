// Stand-in for Facebook Audience Network (com.facebook.ads): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
