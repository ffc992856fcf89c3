package app.render;

/**
 * The stage that would show the effect on a target; with a null target it shows nothing.
 */
public class PreviewStage extends StageBase {
    public Object target;

    /**
     * Like every stage, it joins the pipeline's stage list when constructed.
     */
    public PreviewStage(EffectPipeline pipeline, StageListener listener) {
        super(pipeline, listener);
    }

    public interface TransitionListener {
        void onTransitionStarted(PreviewStage stage, int start, int end);

        void onTransitionChange(PreviewStage stage, int startId, int endId, float progress);
    }
}
