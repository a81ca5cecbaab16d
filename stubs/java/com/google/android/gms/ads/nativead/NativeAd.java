// Stand-in for Google Mobile Ads (AdMob): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import standin.ads.AdStandIn;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();

    /** The ad a test's fill gives: plain texts, no icon, rating or advertiser; its impression is reported once it is shown. */
    public static final class StandInNativeAd extends NativeAd {
        private final AdListener adListener;
        private boolean impressionRecorded;

        public StandInNativeAd(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public String getHeadline() {
            return "Test Ad";
        }

        @Override
        public String getBody() {
            return "Test ad body";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public void destroy() {
        }

        void onShown() {
            // The real SDK records the impression by itself once the ad is on screen; this ad
            // reports it only when onShown runs, and never twice.
            if (impressionRecorded || adListener == null) {
                return;
            }
            impressionRecorded = true;
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdImpression();
                }
            });
        }
    }
}
