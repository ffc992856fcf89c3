package effect;

import android.os.SystemClock;

import pipeline.FrameRenderer;

/**
 * A renderer that runs between start and stop: each frame drawn meanwhile moves it to the time
 * since start, in milliseconds.
 */
public abstract class BaseEffectNode extends FrameRenderer {
    public boolean started;
    public long startTime;
    public int position;

    /**
     * Readies the node for a run; false keeps it stopped.
     */
    public boolean prepare() {
        return true;
    }

    public void setPosition(int time, FrameRenderer glRenderer) {
        position = time;
    }

    public void start() {
        // A failed prepare leaves started false and startTime unchanged.
        if (prepare()) {
            startTime = SystemClock.uptimeMillis();
            started = true;
        }
    }

    public void stop() {
        // The position keeps the last time reached.
        started = false;
    }

    @Override
    public void draw() {
        super.draw();
        if (started) {
            // The frame is drawn first and the position moves after. uptimeMillis does not advance
            // in deep sleep, so time asleep is not counted.
            setPosition((int) (SystemClock.uptimeMillis() - startTime), this);
        }
    }
}
