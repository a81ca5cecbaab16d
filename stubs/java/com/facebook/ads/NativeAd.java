// Stand-in for Facebook Audience Network (com.facebook.ads): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import standin.ads.AdStandIn;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        loaded = false;
        final NativeAdListener l = listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || l == null) {
                    return;
                }
                if (AdStandIn.isFill()) {
                    loaded = true;
                    l.onMediaDownloaded(NativeAd.this);
                    l.onAdLoaded(NativeAd.this);
                } else {
                    l.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /**
     * Each text getter gives a fixed test string once loaded and null before, where the real ad
     * gives the advertiser's own content.
     */
    public String getAdvertiserName() {
        return loaded ? "Test Advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        // Always English here, whereas the real SDK gives the word in the device's language.
        return "Sponsored";
    }

    /** Binds the ad to its views; the SDK then logs the impression. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        // Only the root view is kept; the media, icon and clickable views are ignored, so no click
        // is ever reported.
        registeredView = view;
        final NativeAdListener l = listener;
        if (loaded && l != null) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    l.onLoggingImpression(NativeAd.this);
                }
            });
        }
    }

    public void unregisterView() {
        registeredView = null;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
