/*
 * One class handles both buttons of a RatingPrompter. Type 0 reads the payload as a PromptType and
 * acts on it; any other type reads it as a DialogCallback, runs it when present and closes the
 * dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.PromptType;
import app.ui.RatingDialog;
import app.util.PreferenceStore;

public final class DialogClickListener
        implements View.OnClickListener {

    public final Object payload;
    public final RatingPrompter dialog;
    public final int type;

    public DialogClickListener(RatingPrompter dialog, Object payload, int type) {
        this.type = type;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PromptType type = (PromptType) this.payload;
                if (type == PromptType.INFO) {
                    // The policy page opens in whatever app handles ACTION_VIEW for that address.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/privacypolicy.html"));
                    dialog.activity.startActivity(intent);
                    dialog.hide();
                } else if (type == PromptType.RATE) {
                    this.dialog.hide();
                    // The rated flag is saved before the store opens, and apply writes it in the
                    // background.
                    PreferenceStore.getInstance().preferences.edit().putBoolean("isRated", true).apply();
                    Activity activity = this.dialog.activity;
                    // The market scheme needs a store app; without one, ActivityNotFoundException
                    // is thrown and the web page is tried.
                    try {
                        activity.startActivity(RatingDialog.createIntent("market://details", activity.getPackageName()));
                    } catch (ActivityNotFoundException e) {
                        // No store app installed, fall back to the web store page
                        activity.startActivity(RatingDialog.createIntent("https://play.google.com/store/apps/details", activity.getPackageName()));
                    }
                } else {
                    dialog.hide();
                }
                break;
            default:
                // A null payload casts without error, so with no callback the dialog is simply
                // closed.
                RatingPrompter.DialogCallback callback = (RatingPrompter.DialogCallback) this.payload;
                if (callback != null) {
                    callback.onSecondaryClick();
                }
                dialog.hide();
                break;
        }
    }

}
