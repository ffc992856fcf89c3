// Stand-in for Facebook Audience Network (not served here): called members only. There is no ad
// network, so a load answers "no fill", unless a test sets fill; the test then closes the shown ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /** Set by tests only: loads then succeed. */
    public static boolean fill;

    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;
    public boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * The listener is called before loadAd returns, unlike the real SDK, which answers later.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loaded = fill;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }

    /** The user closes the shown ad. */
    public void close() {
        listener.onInterstitialDismissed(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
