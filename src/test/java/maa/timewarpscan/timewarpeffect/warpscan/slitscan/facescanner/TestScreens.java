/*
 * Helpers the tests share. Each camera call registers the cameras and then builds the camera
 * screen fully through setup, so tests get a resumed activity. The other helpers read the newest
 * toast's text and run the main looper's queued work, either what is due now or what falls due
 * within a given number of milliseconds.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;

/** Starts the screens as the device would and reads what they show. */
public final class TestScreens {

    public static ActivityController<OldVideoCamera> cameraController() {
        // Cameras are registered first, before setup creates the screen.
        Launch.registerCameras();
        return Robolectric.buildActivity(OldVideoCamera.class).setup();
    }

    public static OldVideoCamera camera() {
        return cameraController().get();
    }

    /** utilcodex toasts carry their text in their own view. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
