package app.render;

/**
 * A stage of an EffectPipeline; it joins the pipeline when made.
 */
public abstract class StageBase {
    public final EffectPipeline pipeline;
    public final StageListener listener;

    public StageBase(EffectPipeline pipeline, StageListener listener) {
        this.pipeline = pipeline;
        this.listener = listener;
        // The stage is listed before the subclass constructor runs; only EffectPipeline.release
        // empties the list.
        pipeline.stages.add(this);
    }

    public interface StageListener {
    }
}
