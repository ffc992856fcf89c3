/*
 * Loads a Facebook Audience Network interstitial and shows it as soon as it loads. The AdManager
 * is hidden first whenever it is visible. When the ad is dismissed, the callback's onAdFinished
 * runs. When loading fails, a "video saved" toast appears and the rating prompt may open instead.
 * IronSourceInterstitialListener calls loadFacebookInterstitial when its own ad fails to load or
 * show, so this loader is the fallback step.
 */
package app.ui;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.dialogs.AdManager;
import app.dialogs.RatingPrompter;
import app.util.PreferenceStore;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.SaveAdCallback;

/**
 * Facebook interstitial ad loader
 */
public class FacebookInterstitialLoader {
    /**
     * Receiver notified when the interstitial ad flow ends
     */
    public interface AdCallback {
    }

    public final Activity activity;
    public final AdManager adManager;
    public InterstitialAd interstitialAd;

    public FacebookInterstitialLoader(final Activity activity) {
        this.activity = activity;
        adManager = new AdManager(activity.getApplicationContext(), activity);
    }

    /**
     * Each call replaces interstitialAd with a new ad, and onAdLoaded shows whichever ad the field
     * holds at that moment.
     */
    public void loadFacebookInterstitial(AdCallback adCallback){
        interstitialAd = new InterstitialAd(activity, StringUtils.getString(R.string.FAN_INTERSTITIAL));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal, error and load all hide the AdManager first, but only when it exists
                // and is visible.
                if (adManager != null && adManager.isVisible()) {
                    adManager.hide();
                }
                ((SaveAdCallback) adCallback).onAdFinished();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.dTag("VAPORGRAM", "Facebook waterfall interstitial failed, nothing to show");
                if (adManager != null && adManager.isVisible()) {
                    adManager.hide();
                }
                // adCallback must be a SaveAdCallback or this cast throws. The error path never
                // calls onAdFinished; it reports the save and may ask for a rating.
                SaveAdCallback saveCallback = (SaveAdCallback) adCallback;
                ToastUtils.showShort(StringUtils.getString(R.string.video_saved));
                // Ask for a rating if the user has not rated yet
                if (!PreferenceStore.getInstance().preferences.getBoolean("isRated", false)) {
                    // The prompt opens only when the isRated preference is false and the owner's
                    // prompter exists and is not already showing.
                    RatingPrompter ratingPrompter = saveCallback.host.owner.ratingPrompter;
                    if (ratingPrompter != null && !ratingPrompter.isVisible()) {
                        saveCallback.host.owner.ratingPrompter.show(PromptType.RATE, null);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adManager != null && adManager.isVisible()) {
                    adManager.hide();
                }
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading is asynchronous, and every result arrives through the listener attached here.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
