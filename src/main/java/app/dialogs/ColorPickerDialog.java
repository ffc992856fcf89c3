/*
 * Holds the state for the line color settings: the dialog that hide and isVisible act on, and
 * colorString, which ColorSettingsClickListener overwrites with the chosen color.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import app.base.BaseDialog;

public class ColorPickerDialog {

    public Context context;
    public Activity activity;
    public BaseDialog dialog;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * Four comma-separated values, in the same layout the click listener writes.
     */
    public String colorString = "0.4, 1.0, 0.85,1.0";

    public ColorPickerDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public interface ColorPickerCallback {

    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isVisible() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

}
