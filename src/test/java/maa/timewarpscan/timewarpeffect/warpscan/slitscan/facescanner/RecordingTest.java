/*
 * Robolectric tests for recording on the camera screen. They cover starting and stopping, the
 * frames written to the output file, the timer text, the interstitial ad paths that lead to the
 * save message and the rating prompt, and the slit-scan line. The timer ticks on its own thread in
 * real time, so tests wait with parkNanos and cancel the timer whenever they leave it running. The
 * ad fill flags are static and are reset after each test.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.render.VideoEffectTask;
import app.ui.ElapsedTimeUpdater;
import app.ui.StopwatchState;
import app.util.PreferenceStore;
import effects.SlitScanEffect;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Before
    public void notRatedYet() {
        PreferenceStore.getInstance().preferences.edit().clear().commit();
    }

    @After
    public void noAdFill() {
        IronSource.fill = false;
        InterstitialAd.fill = false;
    }

    /** Waits (in real time, not the looper's) until the timer thread's first tick, due at once, is posted. */
    private static void awaitFirstTick(OldVideoCamera screen) {
        // This polls every millisecond, for up to about five seconds of real time, until the
        // counter leaves zero.
        for (int i = 0; i < 5000 && screen.stopwatchState.elapsedSeconds == 0; i++) {
            LockSupport.parkNanos(1_000_000L);
        }
        // A further 50 ms lets the tick's text update reach the main looper's queue.
        LockSupport.parkNanos(50_000_000L);
    }

    /** Records three frames 40 ms apart and stops. */
    private static List<String> recordThreeFrames(OldVideoCamera screen) throws Exception {
        screen.recordButton.performClick();
        awaitFirstTick(screen);
        for (int i = 0; i < 3; i++) {
            // Each 40 ms of looper time before a draw sets the frame's time, which gives 40, 80
            // and 120.
            TestScreens.idleFor(40);
            screen.renderView.onDrawFrame(null);
        }
        screen.recordButton.performClick();
        // Idling runs the work that stopping posts, so the file is complete before it is read.
        TestScreens.idle();
        return Files.readAllLines(new File(screen.outputPath).toPath());
    }

    @Test
    public void recordStartsTheTimerAndLaysTheSlitScanOverTheDefaultEffect() throws Exception {
        OldVideoCamera screen = TestScreens.camera();
        screen.recordButton.performClick();
        try {
            assertEquals(View.INVISIBLE, screen.switchCameraButton.getVisibility());
            assertEquals(View.INVISIBLE, screen.settingsButton.getVisibility());
            // The record button is tinted red while recording and white once stopped.
            assertEquals(Color.RED, ImageViewCompat.getImageTintList(screen.recordButton).getDefaultColor());
            assertTrue(((VideoEffectTask) screen.recorder).started);
            assertSame(screen.defaultEffect, screen.effectRenderer.effects.get(0));
            // Recording appends a slit-scan effect with speed 2 and width 9 after the default one,
            // and stopping removes it again.
            SlitScanEffect slitScan = (SlitScanEffect) screen.effectRenderer.effects.get(1);
            assertEquals(2, slitScan.speed);
            assertEquals(9, slitScan.width);
            awaitFirstTick(screen);
            TestScreens.idle();
            // One tick is one elapsed second, shown as minutes and seconds.
            assertEquals("00:01", screen.timeView.getText().toString());
        } finally {
            // The timer thread is cancelled even when an assertion fails, so it cannot outlive the
            // test.
            screen.stopwatchState.timer.cancel();
        }
    }

    @Test
    public void stopWritesTheFramesThenReportsTheSaveAndAsksForARating() throws Exception {
        OldVideoCamera screen = TestScreens.camera();
        List<String> video = recordThreeFrames(screen);
        // The file holds a header with the pipeline size, then one line for each drawn frame with
        // its time.
        assertEquals(Arrays.asList("video " + screen.renderPipeline.width + "x" + screen.renderPipeline.height,
                "frame 40", "frame 80", "frame 120"), video);
        assertFalse(screen.isRecording);
        assertEquals(View.VISIBLE, screen.switchCameraButton.getVisibility());
        assertEquals(Color.WHITE, ImageViewCompat.getImageTintList(screen.recordButton).getDefaultColor());
        assertEquals("00:00", screen.timeView.getText().toString());
        assertEquals(Collections.singletonList(screen.defaultEffect), screen.effectRenderer.effects);
        // No ad network: the loading dialog is gone, the save is reported and the rate prompt shows.
        assertFalse(screen.interstitialLoader.adManager.isVisible());
        assertEquals(screen.getString(R.string.video_saved), TestScreens.toast());
        assertTrue(screen.ratingPrompter.isVisible());
        assertEquals(screen.getString(R.string.rate), screen.ratingPrompter.titleView.getText().toString());
    }

    @Test
    public void aClosedIronSourceAdReportsTheSaveAndSkipsTheRatingOnceRated() throws Exception {
        // Already rated and with an IronSource ad filled, the save is reported only once that ad
        // closes, and no rating prompt follows.
        PreferenceStore.getInstance().preferences.edit().putBoolean("isRated", true).commit();
        IronSource.fill = true;
        OldVideoCamera screen = TestScreens.camera();
        recordThreeFrames(screen);
        assertEquals(0, ShadowToast.shownToastCount());
        IronSource.closeInterstitial();
        assertEquals(screen.getString(R.string.video_saved), TestScreens.toast());
        assertFalse(screen.ratingPrompter.isVisible());
    }

    @Test
    public void aClosedFacebookAdAfterAnIronSourceFailureReportsTheSave() throws Exception {
        // Only the Facebook ad has fill, so it is shown after the IronSource attempt; closing it
        // reports the save and asks for a rating.
        InterstitialAd.fill = true;
        OldVideoCamera screen = TestScreens.camera();
        recordThreeFrames(screen);
        assertFalse(screen.interstitialLoader.adManager.isVisible());
        screen.interstitialLoader.interstitialAd.close();
        assertEquals(screen.getString(R.string.video_saved), TestScreens.toast());
        assertTrue(screen.ratingPrompter.isVisible());
    }

    @Test
    public void tappingTheSongNameRecordsToo() {
        OldVideoCamera screen = TestScreens.camera();
        screen.songName.performClick();
        assertTrue(screen.isRecording);
        screen.stopwatchState.timer.cancel();
    }

    @Test
    public void stoppingWithoutATimerReportsTheMissingProperty() {
        OldVideoCamera screen = TestScreens.camera();
        screen.recordButton.performClick();
        screen.stopwatchState.timer.cancel();
        // With the timer removed, stopping fails with the uninitialized-property message.
        screen.stopwatchState.timer = null;
        IllegalStateException error = assertThrows(IllegalStateException.class, screen.recordButton::performClick);
        assertEquals("lateinit property timer has not been initialized", error.getMessage());
    }

    @Test
    public void elapsedTimeCountsHoursAsMinutes() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        StopwatchState state = new StopwatchState();
        // 3725 s is 62 min 5 s; hours are not split out, so the text reads 62:05.
        state.elapsedSeconds = 3725;
        new ElapsedTimeUpdater(view, state).run();
        assertEquals("62:05", view.getText().toString());
    }

    @Test
    public void theScanLineMovesBySpeedEachFrameAndStopsAtTheBottom() {
        SlitScanEffect effect = new SlitScanEffect(30, 4, "0.4, 1.0, 0.85 ,1.");
        effect.setSize(100, 50);
        // Each draw moves the line by 30: first to 30, then toward 60, where it is held at the
        // height of 50.
        effect.draw();
        assertEquals(30, effect.linePosition);
        effect.draw();
        assertEquals(50, effect.linePosition);
        // The colour string, with its stray spaces and trailing "1.", parses into four floats.
        assertArrayEquals(new float[]{0.4f, 1f, 0.85f, 1f}, effect.lineColor, 0);
    }
}
