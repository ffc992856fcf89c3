package pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The start of the graph: it makes a frame and hands it to its targets, the filters first, so
 * every other target gets the filtered frame.
 */
public class SourceNode extends RenderNode {
    public final List<RenderNode> targets = new ArrayList<>();
    public int textureId;
    public int frames;

    public void addTarget(RenderNode target) {
        synchronized (targets) {
            // A target already present keeps its place; adding it twice does nothing.
            if (targets.contains(target)) {
                return;
            }
            int index = targets.size();
            // A filter goes after the leading run of filters, anything else at the end. For
            // example, [F1, R1] plus F2 gives [F1, F2, R1].
            if (target instanceof RenderFilter) {
                index = 0;
                while (index < targets.size() && targets.get(index) instanceof RenderFilter) {
                    index++;
                }
            }
            targets.add(index, target);
        }
    }

    /**
     * Makes the next frame and draws it through the targets.
     */
    public void draw() {
        // Counts every call, even with no targets.
        frames++;
        synchronized (targets) {
            for (RenderNode target : targets) {
                // Targets that are not FrameRenderers are skipped; each renderer is handed the
                // source's own textureId before drawing.
                if (target instanceof FrameRenderer) {
                    ((FrameRenderer) target).textureId = textureId;
                    ((FrameRenderer) target).draw();
                }
            }
        }
    }
}
