package app.render;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video/audio encoder (MediaCodec/MediaMuxer): the file at path is a plain text
 * file holding the frame size and each frame's time in milliseconds. The listener hears when it is
 * written.
 */
public class EffectPipeline {
    public final String path;
    public final List<StageBase> stages = new ArrayList<>();
    public TaskListener listener;

    public EffectPipeline(String path) {
        this.path = path;
    }

    public void setLoadTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * True when the output file's folder is there or could be made.
     */
    public boolean prepare() {
        // getAbsoluteFile comes first so a bare file name still has a parent, the working
        // directory; otherwise getParentFile could be null.
        File folder = new File(path).getAbsoluteFile().getParentFile();
        return folder.isDirectory() || folder.mkdirs();
    }

    public void write(EffectStage stage) throws IOException {
        // FileWriter replaces any earlier contents, and the try closes the file even when a write
        // fails.
        try (Writer writer = new FileWriter(path)) {
            writer.write("video " + stage.width + "x" + stage.height + "\n");
            for (int time : stage.frameTimes) {
                writer.write("frame " + time + "\n");
            }
        }
        // The listener hears only after the file is closed, and not at all when a write throws.
        if (listener != null) {
            listener.onTaskFinished();
        }
    }

    public void release() {
        // Only the stages are dropped; the file at path stays as written.
        stages.clear();
    }
}
