/*
 * Writes the current seek bar progress to a label whenever it changes, whether from touch or from
 * code.
 */
package app.dialogs;

import android.widget.SeekBar;
import android.widget.TextView;

public class ProgressLabelListenerAlt  implements SeekBar.OnSeekBarChangeListener {

    public final TextView label;

    public ProgressLabelListenerAlt(final ColorPickerDialog dialog,
                                    final TextView label) {
        this.label = label;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // Zero shows as 1, the floor ColorSettingsClickListener uses when it reads the bar.
        if (progress < 1) {
            label.setText("1");
        } else {
            label.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
