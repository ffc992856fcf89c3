package app.render;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The encoding stage: it takes a frame at each new time it is moved to, and on stop has the
 * pipeline write them.
 */
public class EffectStage extends StageBase {
    public final int width;
    public final int height;
    public final List<Integer> frameTimes = new ArrayList<>();

    public EffectStage(EffectPipeline pipeline, StageListener listener, int width, int height) {
        super(pipeline, listener);
        this.width = width;
        this.height = height;
    }

    /**
     * The time of the last frame taken, or -1 before the first.
     */
    public int getProgress() {
        // Times are kept in call order, so this is the latest one passed, not the greatest. For
        // example, seekTo(0) then seekTo(40) gives 40.
        return frameTimes.isEmpty() ? -1 : frameTimes.get(frameTimes.size() - 1);
    }

    public void seekTo(int time) {
        // Every call adds a time, repeats included.
        frameTimes.add(time);
    }

    public void stop() throws IOException {
        // Each stop writes all times taken so far, so a second stop rewrites the file.
        pipeline.write(this);
    }
}
