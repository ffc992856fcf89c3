/*
 * A TimerTask that adds one second on each run and posts an ElapsedTimeUpdater to refresh the
 * TextView.
 */
package app.ui;

import android.app.Activity;
import android.widget.TextView;

import java.util.TimerTask;

public final class StopwatchTask extends TimerTask {
    public final StopwatchState state;
    public final Activity activity;
    public final TextView timeView;

    public StopwatchTask(final StopwatchState state, final Activity activity, final TextView timeView) {
        this.state = state;
        this.activity = activity;
        this.timeView = timeView;
    }

    public void run() {
        // The count rises on the timer thread before the display update is posted to the UI
        // thread.
        ++state.elapsedSeconds;
        activity.runOnUiThread(new ElapsedTimeUpdater(timeView, state));
    }
}
