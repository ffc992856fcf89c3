/*
 * On click, the color bar's value becomes the comma string stored on the ColorPickerDialog. That
 * string and the two seek bar values are then copied onto the camera reached through the callback,
 * and the dialog is hidden.
 */
package app.dialogs;

import android.view.View;
import android.widget.SeekBar;

import app.camera.ui.VideoCameraHost;
import app.color.RgbColor;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.views.ColorSeekBar;

public final class ColorSettingsClickListener implements View.OnClickListener {

    public final ColorSeekBar colorSeekBar;
    public final SeekBar thicknessSeekBar;
    public final SeekBar countSeekBar;
    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog settings;

    public ColorSettingsClickListener(ColorPickerDialog settings, ColorSeekBar colorseek, SeekBar thickSeek, SeekBar countSeek, ColorPickerDialog.ColorPickerCallback callback) {
        this.settings = settings;
        this.colorSeekBar = colorseek;
        this.thicknessSeekBar = thickSeek;
        this.countSeekBar = countSeek;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int rgb = colorSeekBar.getColor();
        RgbColor color = new RgbColor(rgb);
        settings.colorString = color.red + ", " + color.green + ", " + color.blue + " ,1.";
        // Progress is raised to at least 1, so a bar at 0 yields 1, the same value the label
        // listeners display.
        int thickness = thicknessSeekBar.getProgress();
        if (thickness < 1) {
            thickness = 1;
        }
        int count = countSeekBar.getProgress();
        if (count < 1) {
            count = 1;
        }
        String colorString = settings.colorString;
        // The callback must be a VideoCameraHost; any other type throws ClassCastException.
        // Thickness goes to camera.speed and count to camera.width.
        OldVideoCamera camera = ((VideoCameraHost) callback).camera;
        camera.speed = thickness;
        camera.width = count;
        camera.lineColor = colorString;
        settings.hide();
    }
}
