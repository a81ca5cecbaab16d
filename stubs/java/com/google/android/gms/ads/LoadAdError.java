// Stand-in for Google Mobile Ads (AdMob): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's code for "no ad to show". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every stand-in load answers with unless a test asked for fill. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
