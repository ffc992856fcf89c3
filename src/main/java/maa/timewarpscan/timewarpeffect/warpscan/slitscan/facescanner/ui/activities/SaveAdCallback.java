package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import app.dialogs.RatingPrompter;
import app.ui.FacebookInterstitialLoader;
import app.ui.PromptType;
import app.util.PreferenceStore;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

/**
 * Ends the ad shown after a saved video: reports the save, then asks for a rating until the user
 * has rated.
 */
public class SaveAdCallback implements FacebookInterstitialLoader.AdCallback {
    public final RecordingCallback host;

    public SaveAdCallback(RecordingCallback host) {
        this.host = host;
    }

    public void onAdFinished() {
        // The toast always comes first, even when no rating prompt follows.
        ToastUtils.showShort(StringUtils.getString(R.string.video_saved));
        // "isRated" defaults to false, so anyone never recorded as rated gets asked.
        if (!PreferenceStore.getInstance().preferences.getBoolean("isRated", false)) {
            RatingPrompter ratingPrompter = host.owner.ratingPrompter;
            // The prompter may be null before the main screen is created; the visibility check
            // keeps a second prompt from stacking on the first.
            if (ratingPrompter != null && !ratingPrompter.isVisible()) {
                ratingPrompter.show(PromptType.RATE, null);
            }
        }
    }
}
