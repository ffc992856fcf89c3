/*
 * Wraps an OldVideoCamera so it can be handed out as both a video-player callback and a
 * color-picker callback; it only stores the camera.
 */
package app.camera.ui;

import app.dialogs.ColorPickerDialog;

import app.ui.VideoPlayerController;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;

public final class VideoCameraHost implements VideoPlayerController.PlayerCallback, ColorPickerDialog.ColorPickerCallback {
    public final OldVideoCamera camera;

    public VideoCameraHost(OldVideoCamera camera) {
        this.camera = camera;


    }

}
