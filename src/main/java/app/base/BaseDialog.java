package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * The app's dialog window, shown over an activity without a title.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity);
        // The no-title feature has to be requested before any content is added, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
