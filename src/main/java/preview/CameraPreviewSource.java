package preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.IOException;

import pipeline.SourceNode;

/**
 * The camera preview as the pipeline's source: the camera streams into a texture at the preview
 * size, and each new camera frame asks the view for a redraw.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewSource extends SourceNode implements SurfaceTexture.OnFrameAvailableListener {
    public final Camera camera;
    public final GLSurfaceView view;
    public final SurfaceTexture surfaceTexture;

    public CameraPreviewSource(GLSurfaceView view, Camera camera, Camera.Size size) {
        this.view = view;
        this.camera = camera;
        setSize(size.width, size.height);
        // The SurfaceTexture is bound to textureId, so the id must be set before the texture is
        // created.
        textureId = 1;
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        try {
            // The checked IOException is rethrown unchecked, so a failed attach fails construction
            // before preview starts.
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        camera.startPreview();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        view.requestRender();
    }

    @Override
    public void release() {
        surfaceTexture.release();
    }
}
