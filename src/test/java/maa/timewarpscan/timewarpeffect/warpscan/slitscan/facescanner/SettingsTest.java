/*
 * Robolectric tests of the camera screen's settings dialog. Each test builds a fresh screen, opens
 * the dialog through the settings button and moves its speed, width and colour bars directly. The
 * tests then check the value labels, what OK stores on the screen and passes to the slit-scan
 * effect at the next recording, and that cancel leaves the stored values alone.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseDialog;
import effects.SlitScanEffect;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.views.ColorSeekBar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private OldVideoCamera screen;
    private BaseDialog dialog;

    @Before
    public void openSettings() {
        screen = TestScreens.camera();
        screen.settingsButton.performClick();
        // Kept so the helpers can look up views in it, and so a second click can be checked to
        // reuse this same instance.
        dialog = screen.colorPickerDialog.dialog;
    }

    private SeekBar bar(int id) {
        return dialog.findViewById(id);
    }

    private String label(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsTheBarsAtTheCurrentSpeedAndWidthOnce() {
        assertTrue(screen.colorPickerDialog.isVisible());
        // Progress starts at the screen's speed of 2 and width of 9, and each label shows the same
        // number.
        assertEquals(2, bar(R.id.speedSeekBar).getProgress());
        assertEquals("2", label(R.id.speedValue));
        assertEquals(9, bar(R.id.widthSeekBar).getProgress());
        assertEquals("9", label(R.id.widthValue));
        screen.settingsButton.performClick();
        assertSame(dialog, screen.colorPickerDialog.dialog);
    }

    @Test
    public void movingABarShowsItsValueAndAtLeastOne() {
        bar(R.id.speedSeekBar).setProgress(7);
        assertEquals("7", label(R.id.speedValue));
        // Progress 0 is shown as 1, so the label never goes below one, for speed and width alike.
        bar(R.id.speedSeekBar).setProgress(0);
        assertEquals("1", label(R.id.speedValue));
        bar(R.id.widthSeekBar).setProgress(0);
        assertEquals("1", label(R.id.widthValue));
    }

    @Test
    public void okKeepsColorSpeedAndWidthForTheNextRecording() {
        ((ColorSeekBar) bar(R.id.colorLineSeekBar)).setProgress(120);
        bar(R.id.speedSeekBar).setProgress(5);
        bar(R.id.widthSeekBar).setProgress(0);
        // buttonOne is OK: it closes the dialog and stores the colour as the screen's lineColor
        // string, and progress 120 on the colour bar gives the components 0, 1, 0, 1.
        dialog.findViewById(R.id.buttonOne).performClick();
        assertFalse(screen.colorPickerDialog.isVisible());
        assertEquals("0.0, 1.0, 0.0 ,1.", screen.lineColor);

        screen.recordButton.performClick();
        // Recording starts the stopwatch, and its timer is cancelled so it does not keep firing
        // after the checks.
        screen.stopwatchState.timer.cancel();
        // The slit-scan effect sits at index 1 of the renderer's effects, and width 0 from the bar
        // arrives as 1, the same lower limit the label shows.
        SlitScanEffect slitScan = (SlitScanEffect) screen.effectRenderer.effects.get(1);
        assertEquals(5, slitScan.speed);
        assertEquals(1, slitScan.width);
        assertArrayEquals(new float[]{0f, 1f, 0f, 1f}, slitScan.lineColor, 0);
    }

    @Test
    public void cancelOnlyCloses() {
        bar(R.id.speedSeekBar).setProgress(5);
        dialog.findViewById(R.id.buttonTwo).performClick();
        assertFalse(screen.colorPickerDialog.isVisible());
        // buttonTwo cancels, so speed stays at its starting 2 and the colour at its default
        // string, even though the bar was moved to 5.
        assertEquals(2, screen.speed);
        assertEquals("0.4, 1.0, 0.85,1.0", screen.lineColor);
    }
}
