/*
 * Receives recording task events for OldVideoCamera: nothing happens when the task is ready. When
 * it finishes, the owner's loading dialog is shown and an IronSource interstitial is loaded with a
 * listener wrapping the owner's interstitial loader.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import com.ironsource.mediationsdk.IronSource;

import app.render.TaskListener;
import app.ui.IronSourceInterstitialListener;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

public class RecordingCallback implements TaskListener {
        public final OldVideoCamera owner;
        public RecordingCallback(OldVideoCamera cameraActivity) {
            this.owner = cameraActivity;
        }

        @Override
        public void onTaskReady() {
        }

        /**
         * The video is saved: the loading dialog, then the ad waterfall (IronSource, then Facebook).
         */
        @Override
        public void onTaskFinished() {
            owner.interstitialLoader.adManager.show(R.string.loading_ad, R.string.please_wait);
            // The listener is registered before loadInterstitial, so the load's result reaches it.
            IronSource.setInterstitialListener(new IronSourceInterstitialListener(owner.interstitialLoader, new SaveAdCallback(this)));
            IronSource.loadInterstitial();
        }
    }
