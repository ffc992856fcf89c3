/*
 * Effect node that builds an EffectPipeline for a source path, optionally attaches recording and
 * preview stages, and forwards seek and stop calls to the recording stage. The worker exists only
 * after prepare runs with recording enabled, so setPosition and stop reach it only then. Changes
 * from setListener and setSource apply on the next prepare.
 */
package app.render;

import effect.BaseEffectNode;
import pipeline.FrameRenderer;

public class VideoEffectTask extends BaseEffectNode implements CallbackFilter {

    public EffectPipeline pipeline;
    public EffectStage worker;
    public String source;
    public boolean recordEnabled;
    public boolean applyEffect;
    public TaskListener listener;


    public VideoEffectTask(String path,boolean save,boolean preview){
        source = path;
        recordEnabled = save;
        applyEffect =  preview;
    }

    @Override
    public boolean prepare(){
        try {
            pipeline = new EffectPipeline(source);
            // width and height are inherited from BaseEffectNode.
            if (recordEnabled) worker = new EffectStage(pipeline,stateCallback,width,height);
            // No reference to the preview stage is kept here.
            if (applyEffect) new PreviewStage(pipeline,stateCallback).target = null;
            pipeline.setLoadTaskListener(listener);
            boolean good = pipeline.prepare();
            // onTaskReady fires only on success; on failure the listener gets no call.
            if (listener!=null) if (good) listener.onTaskReady();
            return good;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void setPosition(int time, FrameRenderer glRenderer) {
        super.setPosition(time,glRenderer);
        try {
            if (worker!=null) {
                // Seeks only when the requested time differs from the stage's current progress.
                if (time != worker.getProgress())
                    worker.seekTo(time);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void stop(){
        super.stop();
        try {
            if (worker!=null) worker.stop();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void release() {
       // Only the pipeline is freed here; the worker is not stopped.
       if (pipeline!=null) pipeline.release();
    }

    @Override
    public void setListener(TaskListener l){
        listener = l;
    }

    @Override
    public void setSource(String uri) {
        source = uri;
    }


    /**
     * This is a field initializer, so it is set before the constructor body runs and is non-null
     * when prepare passes it to the stages.
     */
    public final StageBase.StageListener stateCallback = new StageBase.StageListener() {};
}
