// Stand-in for the IronSource mediation SDK (not served here): called members only. There is no
// ad network, so a load fails with "no fill", unless a test sets fill; the test then closes the
// shown ad.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    /** Set by tests only: loads then succeed. */
    public static boolean fill;

    private static InterstitialListener listener;
    private static boolean ready;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Answers before returning, whereas the real SDK calls back asynchronously.
     */
    public static void loadInterstitial() {
        ready = fill;
        if (ready) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
        }
    }

    public static void showInterstitial(String placementName) {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError(520, "No ad to show"));
            return;
        }
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
    }

    /** The user closes the shown ad. */
    public static void closeInterstitial() {
        listener.onInterstitialAdClosed();
    }
}
