package app.render;

import android.opengl.EGLContext;

import pipeline.FrameRenderer;
import egl.EglEnvironment;

/** Render thread that draws a texture onto a window surface whenever frames are requested. */
public final class EglRenderThread implements Runnable {

	public final Object lock = new Object();
	public boolean stopRequested;
	public boolean recreateRequested;
    public EGLContext eglContext;
	public EglEnvironment eglEnv;
    public EglEnvironment.EglWindow eglWindow;
	public Object pendingSurface;
	public Renderer renderer;
	public int drawTarget = -1;
    public int pendingFrames;

	/**
	 * The caller must hold lock, because notifyAll throws IllegalMonitorStateException otherwise.
	 * Any previous EGL state is released before new state is built.
	 */
	public void setupEgl(){
		releaseEgl();
		eglEnv = new EglEnvironment(eglContext,false);
		eglWindow = new EglEnvironment.EglWindow(eglEnv,pendingSurface);
		eglWindow.makeCurrent();
		renderer = new Renderer();
		// The surface is consumed here; clearing it and notifying lets a waiting thread see that
		// recreation finished.
		pendingSurface = null;
		lock.notifyAll();
	}

	/**
	 * The window and the renderer are released before the environment they depend on. Each is
	 * nulled, so repeated calls do nothing.
	 */
	public void releaseEgl() {
        if (eglWindow != null) {
            eglWindow.release();
            eglWindow = null;
        }
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
		if (eglEnv!=null){
			eglEnv.release();
			eglEnv = null;
		}
	}

	@Override
	public void run() {
		synchronized (lock) {
			stopRequested = false;
			recreateRequested = false;
			pendingFrames = 0;
			lock.notifyAll();
		}

		while (true) {
			boolean shouldDraw = false;

			// stop? recreate? draw?
            synchronized (lock) {
                if (stopRequested) break;
                if (recreateRequested) {
                    recreateRequested = false;
                    setupEgl(); // creates EGL env and sets up the Renderer
                }

                if (pendingFrames > 0) {
                    // Each loop iteration draws at most one requested frame.
                    pendingFrames--;
                    shouldDraw = true;
                }
            }

            // Drawing happens outside the lock so that requesters are not blocked during GL work.
            if (shouldDraw) {
                // Only draw if EGL is ready
                if (eglEnv != null && drawTarget >= 0) {
                    eglWindow.makeCurrent();
                    renderer.textureId = drawTarget;
                    renderer.draw();
					eglWindow.swapBuffers();
                }
            } else {
                // Nothing to do — wait for work, unless a request came in since the check above
                synchronized (lock) {
					try {
						if (!stopRequested && !recreateRequested && pendingFrames == 0)
							lock.wait(); // wake when frames are requested or on teardown/recreate
					} catch (InterruptedException e) {
						// Interrupting the thread ends the loop the same way a stop request does.
						break;
					}
                }
            }
        }

		// Teardown
		synchronized (lock) {
			// Setting stopRequested here lets waiters detect the end even after an interrupt.
			stopRequested = true;
			releaseEgl();
			lock.notifyAll();
		}
	}


	public class Renderer extends FrameRenderer {}
}
