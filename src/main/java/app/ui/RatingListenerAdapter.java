/*
 * Bridges a DialogListener to a RatingDialog listener and forwards only close events, as
 * onDialogClosed.
 */
package app.ui;

import popups.DialogHost;
import popups.DialogListener;

/**
 * Adapter for rating dialog callback
 */
public class RatingListenerAdapter implements DialogListener {

    public final RatingDialog.RatingDialogListener listener;

    public RatingListenerAdapter(final RatingDialog.RatingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOpened(final DialogHost dialogHost) {
        // Not used
    }

    @Override
    public void onClosed(final DialogHost dialogHost) {
        // A null listener is allowed; closing then does nothing.
        if (listener != null) {
            listener.onDialogClosed();
        }
    }

}
