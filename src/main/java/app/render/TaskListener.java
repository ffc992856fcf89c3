package app.render;

/**
 * EffectPipeline.write calls onTaskFinished once the file is closed.
 */
public interface TaskListener {
    /**
     * The recording pipeline is prepared.
     */
    void onTaskReady();

    /**
     * The recording is written to its file.
     */
    void onTaskFinished();
}
