// Stand-in for Facebook Audience Network (com.facebook.ads): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.facebook.ads;

import android.content.Context;

import standin.ads.AdStandIn;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialLoadAdConfig lastConfig;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Loads again with the listener of the last configured load. */
    public void loadAd() {
        loadAd(lastConfig);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        lastConfig = config;
        destroyed = false;
        loaded = false;
        final InterstitialAdListener listener = config == null ? null : config.listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (AdStandIn.isFill()) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only destroy sets this here, while the real SDK also reports an ad as invalidated once it
     * has expired.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** Shows and closes at once: displayed, impression, then dismissed. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener listener = lastConfig == null ? null : lastConfig.listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
