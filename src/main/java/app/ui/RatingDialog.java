package app.ui;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page for a rating.
 */
public class RatingDialog {

    /**
     * A view intent on the store page of the package, e.g. "market://details?id=pkg".
     */
    public static Intent createIntent(String base, String packageName) {
        // The package name is appended unencoded, so base must not already carry a query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(base + "?id=" + packageName));
    }

    public interface RatingDialogListener {
        void onDialogClosed();
    }
}
