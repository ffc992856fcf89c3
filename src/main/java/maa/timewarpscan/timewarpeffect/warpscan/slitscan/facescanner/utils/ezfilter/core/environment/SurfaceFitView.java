package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.utils.ezfilter.core.environment;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import pipeline.RenderPipeline;

/**
 * The camera preview: a GL surface that draws its render pipeline each frame, with the source
 * fitted into the view as its viewport says.
 */
public class SurfaceFitView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public final RenderPipeline pipeline = new RenderPipeline();
    public final ViewportState viewport = new ViewportState();

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before setRenderer, since GLSurfaceView rejects it once a renderer is set.
        setEGLContextClientVersion(2);
        // This starts the GL thread, which renders continuously by default, so onDrawFrame runs
        // every frame without requestRender.
        setRenderer(this);
    }

    public RenderPipeline getRenderPipeline() {
        return pipeline;
    }

    public void setScaleType(ViewportState.ScaleType scaleType) {
        viewport.scaleType = scaleType;
    }

    /**
     * The view's orientation in quarter turns.
     */
    public void setRotation(int quarterTurns) {
        viewport.orientation = quarterTurns;
        // Passing 0, 0 keeps the known view size; the pipeline is not resized until refresh.
        viewport.recalculate(0, 0);
    }

    public int getPreviewWidth() {
        return viewport.previewWidth;
    }

    public int getPreviewHeight() {
        return viewport.previewHeight;
    }

    /**
     * Redraws with the pipeline sized to the current preview.
     */
    public void refresh() {
        pipeline.updateSize(getPreviewWidth(), getPreviewHeight());
        requestRender();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The fit comes first so that refresh sizes the pipeline to the preview fitted to the new
        // view.
        viewport.recalculate(width, height);
        refresh();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Runs on the GL thread; render and updateSize are both synchronized on the pipeline.
        pipeline.render();
    }
}
