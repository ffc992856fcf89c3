package egl;

import android.opengl.EGLContext;

/**
 * GL stand-in for an EGL display and context (shared with sharedContext): no EGL call is made,
 * the state of the context and of its window surfaces is kept instead.
 */
public class EglEnvironment {
    public final EGLContext sharedContext;
    public final boolean recordable;
    /**
     * This is the window last made current; it becomes null after release, or when that window is
     * released.
     */
    public EglWindow current;
    public boolean released;

    public EglEnvironment(EGLContext sharedContext, boolean recordable) {
        this.sharedContext = sharedContext;
        this.recordable = recordable;
    }

    public void release() {
        // The windows are not released here; each keeps its own released flag.
        current = null;
        released = true;
    }

    /**
     * A window surface of the environment on the given native surface.
     */
    public static class EglWindow {
        public final EglEnvironment environment;
        public final Object surface;
        public int swappedFrames;
        public boolean released;

        public EglWindow(EglEnvironment environment, Object surface) {
            this.environment = environment;
            this.surface = surface;
        }

        public void makeCurrent() {
            // Only one window is current at a time; the previous one is replaced, not released.
            environment.current = this;
        }

        public void swapBuffers() {
            swappedFrames++;
        }

        public void release() {
            // Current is cleared only when it is this window, so releasing another window keeps
            // the active one.
            if (environment.current == this) {
                environment.current = null;
            }
            released = true;
        }
    }
}
