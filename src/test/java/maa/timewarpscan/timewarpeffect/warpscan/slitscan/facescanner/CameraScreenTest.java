/*
 * Robolectric tests for the camera screen. They cover how resuming opens a camera, sizes the
 * preview and wires the render pipeline, and how pausing and resuming replace the camera. They
 * also cover how switching cameras rebuilds the source, how device rotation is snapped to quarter
 * turns, and the delayed relayout of the preview. Screens come from the TestScreens helpers, and
 * camera sizes come from Robolectric's camera shadow.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.OrientationEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.config.AppConfig;
import app.render.VideoEffectTask;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import pipeline.FrameRenderer;
import pipeline.RenderPipeline;
import pipeline.SourceNode;
import preview.CameraPreviewSource;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraScreenTest {

    @Test
    public void resumeOpensTheCameraIntoThePipelineAndPauseReleasesIt() {
        // The controller is kept so that pause and resume can be driven afterwards.
        ActivityController<OldVideoCamera> controller = TestScreens.cameraController();
        OldVideoCamera screen = controller.get();
        // No size has the display's shape (470x320 after the swap): the nearest height wins.
        assertEquals(320, AppConfig.previewWidth, 0);
        assertEquals(240, AppConfig.previewHeight, 0);
        // The view and the activity must hold the same pipeline.
        RenderPipeline pipeline = screen.renderView.pipeline;
        assertSame(pipeline, screen.renderPipeline);
        assertTrue(pipeline.enabled);
        assertTrue(pipeline.source instanceof CameraPreviewSource);
        // The first renderer must be exactly FrameRenderer, not a subclass of it.
        assertEquals(FrameRenderer.class, pipeline.renderers.get(0).getClass());
        assertTrue(pipeline.renderers.get(1) instanceof VideoEffectTask);
        assertSame(screen.recorder, pipeline.renderers.get(1));
        assertSame(screen.effectRenderer, pipeline.renderers.get(2));
        // The filter feeds the other targets.
        assertEquals(Arrays.asList(screen.effectRenderer, pipeline.renderers.get(0), pipeline.renderers.get(1)), pipeline.source.targets);
        // 240 / 320 = 0.75, the preview height over its width.
        assertEquals(0.75f, screen.renderView.viewport.aspectRatio, 0);
        assertEquals(pipeline.width, screen.renderView.getPreviewWidth());
        String outputPath = screen.outputPath;

        // Pausing must release the camera and null it; resuming opens one again and keeps the
        // recorder on the same output path.
        controller.pause();
        assertNull(screen.camera);
        controller.resume();
        assertNotNull(screen.camera);
        assertEquals(outputPath, ((VideoEffectTask) screen.recorder).source);
    }

    @Test
    public void thePreviewTakesOnlyASizeTheCameraCanPreview() {
        Launch.registerCameras();
        // Camera 1 is made to offer only 640x480, so the preview must take that size whatever
        // shape the display has.
        Camera.open(1).getParameters().set("preview-size-values", "640x480");
        TestScreens.camera();
        assertEquals(640, AppConfig.previewWidth, 0);
        assertEquals(480, AppConfig.previewHeight, 0);
    }

    @Test
    public void switchCameraOpensTheNextCameraIntoANewSourceAndWraps() {
        OldVideoCamera screen = TestScreens.camera();
        Camera front = screen.camera;
        SourceNode frontSource = screen.renderPipeline.source;
        // The first switch moves from facing 1 to 0 with a new camera and a new source that again
        // feeds three targets; the second switch wraps back to 1.
        screen.switchCameraButton.performClick();
        assertEquals(0, screen.cameraFacing);
        assertNotSame(front, screen.camera);
        assertNotSame(frontSource, screen.renderPipeline.source);
        assertEquals(3, screen.renderPipeline.source.targets.size());
        screen.switchCameraButton.performClick();
        assertEquals(1, screen.cameraFacing);
    }

    @Test
    public void orientationSnapsToQuarterTurnsAndIgnoresSmallMoves() {
        OldVideoCamera screen = TestScreens.camera();
        OldVideoCamera.OrientationListener listener = screen.orientationListener;
        // 40 is nearest 0, 100 is nearest 90, and 330 is nearest 360, which is stored as 0.
        listener.onOrientationChanged(40);
        assertEquals(0, screen.lastOrientation);
        listener.onOrientationChanged(100);
        assertEquals(90, screen.lastOrientation);
        listener.onOrientationChanged(330);
        assertEquals(0, screen.lastOrientation);
        // A later 20 and an unknown reading both leave the stored value at 0.
        listener.onOrientationChanged(20);
        listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals(0, screen.lastOrientation);
    }

    @Test
    public void thePreviewIsLaidOutAgainOneAndAHalfSecondsAfterStart() {
        OldVideoCamera screen = TestScreens.camera();
        int[] layouts = {0};
        screen.renderView.addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> layouts[0]++);
        // No relayout happens by 1400 ms and one happens by 1600 ms, because the relayout is due
        // at 1500 ms.
        TestScreens.idleFor(1400);
        assertEquals(0, layouts[0]);
        TestScreens.idleFor(200);
        assertEquals(1, layouts[0]);
    }
}
