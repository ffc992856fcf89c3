/*
 * Writes the shared elapsed seconds into a TextView as minutes:seconds.
 */
package app.ui;

import android.widget.TextView;

public final class ElapsedTimeUpdater implements Runnable {

    public final TextView timeView;
    public final StopwatchState state;

    public ElapsedTimeUpdater(final TextView timeView, final StopwatchState state) {
        this.timeView = timeView;
        this.state = state;
    }

    @Override
    public void run() {
        // For example, 3725 seconds gives 60 + 2 = 62 minutes and 5 seconds, shown as "62:05".
        this.timeView.setText(String.format("%02d:%02d", state.elapsedSeconds/3600*60 + state.elapsedSeconds % 3600/60, state.elapsedSeconds % 60));
    }
}
