package app.render;

/**
 * The recording stage among the pipeline's renderers: it records between start and stop and
 * reports to its listener.
 */
public interface CallbackFilter {
    /**
     * The listener gets the recording's ready and finished reports.
     */
    void setListener(TaskListener listener);

    void setSource(String uri);

    void start();

    void stop();
}
