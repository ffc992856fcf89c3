/*
 * Builds and shows a cancelable two-button dialog from a template layout, filling its texts for an
 * info or a rate prompt. Button clicks go to DialogClickListener instances that hold this object
 * and call back into hide and activity. The dialog and its views are stored in fields and replaced
 * on every show call.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import app.base.BaseDialog;
import app.config.AppConfig;
import app.ui.PromptType;

public class RatingPrompter {

    public Context context;
    public Activity activity;
    public BaseDialog dialog;
    public TextView titleView;
    public TextView messageView;
    public Button primaryButton;
    public Button secondaryButton;

    public RatingPrompter(Context context, Activity activity) {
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

    public void show(PromptType type, final DialogCallback callback) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        dialog = new BaseDialog(activity);
        View dialogView = inflater.inflate(R.layout.template_dialog, null);
        dialog.setContentView(dialogView);
        // Because it is cancelable, back press or an outside tap closes the dialog without either
        // listener running, and the callback is then not run.
        dialog.setCancelable(true);
        titleView = dialogView.findViewById(R.id.label);
        titleView.setTypeface(AppConfig.getTypeface(context));
        messageView = dialogView.findViewById(R.id.subLabel);
        primaryButton = dialogView.findViewById(R.id.buttonOne);
        secondaryButton = dialogView.findViewById(R.id.buttonTwo);

        // INFO hides the second button and labels the first with the privacy policy text; RATE
        // shows the second button as the later choice; any other type keeps the layout's own
        // texts.
        if (type == PromptType.INFO) {
            secondaryButton.setVisibility(View.GONE);
            titleView.setText(StringUtils.getString(R.string.info));
            messageView.setText(StringUtils.getString(R.string.inf_details));
            primaryButton.setText(StringUtils.getString(R.string.privacy_policy));
        } else if (type == PromptType.RATE) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(StringUtils.getString(R.string.later));
            titleView.setText(StringUtils.getString(R.string.rate));
            messageView.setText(StringUtils.getString(R.string.rate_details));
            primaryButton.setText(StringUtils.getString(R.string.rate_it));
        }

        // The primary listener routes on type; the secondary one runs the callback, if any, and
        // closes the dialog.
        primaryButton.setOnClickListener(new DialogClickListener(this, type, 0));
        secondaryButton.setOnClickListener(new DialogClickListener(this, callback, 1));

        // Skipped while the activity is finishing, so a caller on a closing screen gets no dialog
        // and no callback.
        if (!activity.isFinishing() && !isVisible()) {
            dialog.show();
        }
    }

    /**
     * Run by the secondary button's listener just before the dialog closes.
     */
    public interface DialogCallback {
         void onSecondaryClick();
    }
}
