package pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The render graph of a view: one source, and the renderers and filters it feeds.
 */
public class RenderPipeline {
    public SourceNode source;
    public final List<FrameRenderer> renderers = new ArrayList<>();
    public boolean enabled;
    public int width;
    public int height;

    public synchronized void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (source != null) {
            source.setSize(width, height);
        }
        // The list is also locked on its own monitor, as everywhere in this class.
        synchronized (renderers) {
            for (FrameRenderer renderer : renderers) {
                renderer.setSize(width, height);
            }
        }
    }

    /**
     * Stops drawing and releases the renderers, which are removed.
     */
    public synchronized void clear() {
        enabled = false;
        synchronized (renderers) {
            for (FrameRenderer renderer : renderers) {
                renderer.release();
            }
        }
        // Released renderers leave the list and the source's targets; the source stays and is not
        // released.
        reset();
    }

    /**
     * Removes the renderers from the graph; the source stays.
     */
    public synchronized void reset() {
        synchronized (renderers) {
            // Iterates a copy because removeNode edits renderers; iterating the list itself would
            // throw ConcurrentModificationException.
            for (FrameRenderer renderer : new ArrayList<>(renderers)) {
                removeNode(renderer);
            }
        }
    }

    public synchronized void removeNode(RenderNode node) {
        // Dropping the source leaves the renderers listed but unfed.
        if (node == source) {
            source = null;
        } else if (source != null) {
            synchronized (source.targets) {
                source.targets.remove(node);
            }
        }
        synchronized (renderers) {
            renderers.remove(node);
        }
    }

    public synchronized void attach(FrameRenderer renderer) {
        // The new renderer takes the current size, which is 0x0 before the first updateSize.
        renderer.setSize(width, height);
        synchronized (renderers) {
            renderers.add(renderer);
        }
        // A renderer attached while source is null is not added to a source set later by this
        // method.
        if (source != null) {
            source.addTarget(renderer);
        }
    }

    public synchronized void addFilter(RenderFilter filter) {
        attach(filter);
    }

    /**
     * Draws one frame when enabled and fed by a source.
     */
    public synchronized void render() {
        // enabled starts false and only clear changes it here, so it must be set true elsewhere
        // before anything draws.
        if (enabled && source != null) {
            source.draw();
        }
    }
}
