// Stand-in for Google Mobile Ads (AdMob): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
