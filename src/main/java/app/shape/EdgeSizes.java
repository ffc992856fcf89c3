package app.shape;

/**
 * Scales and sizes of the start and end shapes of an edge-matched animation.
 */
public final class EdgeSizes {
    public final float startScale;
    public final float endScale;
    public final float startHeight;
    public final float startWidth;
    public final float endHeight;
    public final float endWidth;

    /**
     * Height comes before width for each shape, so swapped arguments at a call site still compile.
     */
    public EdgeSizes(float startScale, float endScale, float startHeight, float startWidth,
                     float endHeight, float endWidth) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.endHeight = endHeight;
        this.endWidth = endWidth;
    }
}
