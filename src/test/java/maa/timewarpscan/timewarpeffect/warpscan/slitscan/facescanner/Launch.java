/*
 * A runnable entry point kept as a test, so the real MainActivity can be started and inspected
 * without a device. registerCameras is public and static so that other tests can give
 * Robolectric's camera shadow the same two cameras before a camera screen opens. The printer walks
 * the decor view depth first and lists only the visible controls.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.MainActivity;

/**
 * Starts the app under Robolectric, its host here: the device's back and front cameras are
 * registered, MainActivity is started, its controls are printed and the screen is written to
 * target/screens/main.png. Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** The device's part: a back (0) and a front (1) camera. */
    public static void registerCameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The id doubles as the facing, 0 for back and 1 for front, matching the platform's
            // facing constants.
            info.facing = id;
            // The mount angles are 90 for the back camera and 270 for the front.
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void launch() throws Exception {
        registerCameras();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the size of the decor view, which setup has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // This creates target/screens if it is absent; the return value is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() || view instanceof TextView) {
            // A view without an id prints an empty name, so resources are never asked for NO_ID.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
