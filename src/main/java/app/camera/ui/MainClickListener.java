/*
 * Dispatches view clicks by the action code chosen at construction, and the target object must
 * match that code. Action 0 asks for storage, camera and audio permissions and hands the outcome
 * to CameraPermissionListener. Action 1 shows the rating prompter, and any other code hides a
 * ColorPickerDialog.
 */
package app.camera.ui;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.MainActivity;

import app.dialogs.ColorPickerDialog;

import app.ui.PromptType;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast by onClick to MainActivity for actions 0 and 1 and to ColorPickerDialog otherwise; a
     * mismatched type throws ClassCastException on click.
     */
    public final Object target;

    public MainClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainActivity activity = ((MainActivity) target);

                Dexter.withContext(activity.getApplicationContext())
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        ).withListener(new CameraPermissionListener(activity))
                        .check();


                break;

            case 1:
                MainActivity mainActivity = (MainActivity) target;
                // Skips the prompt when the prompter is absent or already on screen, so repeated
                // taps do not show it twice.
                if (mainActivity.ratingPrompter != null && !mainActivity.ratingPrompter.isVisible())
                    mainActivity.ratingPrompter.show(PromptType.INFO, null);



                break;
            default:
                ((ColorPickerDialog)target).hide();
                break;
        }
    }
}
