/*
 * Shared stopwatch data: a volatile second count and its Timer.
 */
package app.ui;

import java.util.Timer;

public final class StopwatchState {
    public volatile long elapsedSeconds;
    public Timer timer;
}
