package app.ui;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.SaveAdCallback;

/**
 * IronSource interstitial callback handler
 */
public class IronSourceInterstitialListener implements InterstitialListener {

    public final FacebookInterstitialLoader parent;
    public final FacebookInterstitialLoader.AdCallback callback;

    /**
     * The callback must be a SaveAdCallback; the closed handler casts it and throws otherwise.
     */
    public IronSourceInterstitialListener(final FacebookInterstitialLoader parent, final FacebookInterstitialLoader.AdCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    /**
     * Invoked when the interstitial ad was loaded successfully.
     */
    @Override
    public void onInterstitialAdReady() {
        // Hides the progress dialog before the interstitial covers the screen.
        if (parent.adManager != null && parent.adManager.isVisible()) {
            parent.adManager.hide();
        }
        // Shows as soon as loading completes, so loading and showing form one step.
        IronSource.showInterstitial(StringUtils.getString(R.string.IRON_INTERSTITIAL));
    }

    /**
     * Invoked when the interstitial ad failed to load.
     * @param interstitialAdError - The reason the ad failed to load.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError interstitialAdError) {
        // Load failure falls back to the Facebook interstitial with the same callback, so the save
        // flow still ends through it.
        LogUtils.dTag("VAPORGRAM", "IronSource interstitial failed, load Facebook waterfall");
        parent.loadFacebookInterstitial(callback);
    }

    /**
     * Invoked when the Interstitial Ad Unit is Shown(Opened) and visible to the user.
     */
    @Override
    public void onInterstitialAdOpened() {
    }

    /**
     * Invoked when end user clicked on the interstitial ad.
     */
    @Override
    public void onInterstitialAdClicked() {
        //not used
    }

    /**
     * Invoked when the interstitial ad closed and the user goes back to the application screen.
     */
    @Override
    public void onInterstitialAdClosed() {
        // Dialog may still be up if the ad closed without the ready path dismissing it.
        if (parent.adManager != null && parent.adManager.isVisible()) {
            parent.adManager.hide();
        }
        ((SaveAdCallback) callback).onAdFinished();
    }

    /**
     * Invoked when the ad failes to show.
     * @param ironSourceError - An object which represents the reason of showInterstitial failure.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // A show failure takes the same Facebook fallback as a load failure, so the callback is
        // finished there rather than here.
        LogUtils.dTag("VAPORGRAM", "IronSource interstitial failed, load Facebook waterfall");
        parent.loadFacebookInterstitial(callback);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        //not used
    }
}
