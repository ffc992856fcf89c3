/*
 * Shows a non-cancelable loading dialog whose title and subtitle come from string resource ids,
 * and lets callers close it or ask whether it is on screen. Each show call builds a fresh dialog
 * in the dialog field, which hide and isVisible then act on.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import app.base.BaseDialog;
import app.config.AppConfig;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

public class AdManager {

    public Context context;
    public Activity activity;
    public BaseDialog dialog;
    public TextView label;

    public AdManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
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

    public void show(int mainLabelId, int subLabelId) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each call replaces the field, so a dialog still shown is closed first.
        hide();
        dialog = new BaseDialog(activity);
        View dialogView = inflater.inflate(R.layout.loading_dialog, null);
        dialog.setContentView(dialogView);
        // Back press and outside taps cannot close it; only hide does.
        dialog.setCancelable(false);
        label = dialogView.findViewById(R.id.label);
        label.setTypeface(AppConfig.getTypeface(context));
        label.setText(StringUtils.getString(mainLabelId));
        TextView subLabel = dialogView.findViewById(R.id.subLabel);
        subLabel.setText(StringUtils.getString(subLabelId));

        // A finishing activity can no longer host a new window, so the dialog is only shown while
        // the activity is alive.
        if (!activity.isFinishing() && !isVisible()) {
            dialog.show();
        }
    }
}
