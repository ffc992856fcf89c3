package pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of the pipeline: each frame it draws its effects in order over the texture.
 */
public class RenderFilter extends FrameRenderer {
    public final List<RenderFilter> effects = new ArrayList<>();

    public synchronized void clearEffects() {
        effects.clear();
    }

    /**
     * Replaces all effects by this one; null leaves none.
     */
    public synchronized void setEffect(RenderFilter effect) {
        effects.clear();
        addEffect(effect);
    }

    public synchronized void addEffect(RenderFilter effect) {
        if (effect != null) {
            // The effect takes this filter's current size, and setSize below keeps them matched
            // afterwards.
            effect.setSize(width, height);
            effects.add(effect);
        }
    }

    @Override
    public synchronized void setSize(int width, int height) {
        super.setSize(width, height);
        for (RenderFilter effect : effects) {
            effect.setSize(width, height);
        }
    }

    @Override
    public synchronized void draw() {
        super.draw();
        for (RenderFilter effect : effects) {
            // Every effect draws this filter's input texture, not the output of the effect before
            // it.
            effect.textureId = textureId;
            effect.draw();
        }
    }
}
