package app.animation2;

import android.graphics.RectF;

import app.shape.EdgeSizes;

/**
 * Provide edge specific handling for resizing and translation during an animation.
 */
public interface EdgeScaleHandler {
    /**
     * Compute the target edge sizes for the scaling at the given fraction.
     */
    EdgeSizes computeTarget(
            float fraction,
            float currentStartX,
            float currentEndX,
            float sourceHeight,
            float sourceWidth,
            float targetHeight,
            float targetWidth);

    /**
     * Define whether or not the source is overflowing the target beyond the edge of interest.
     */
    boolean isOverflowing(EdgeSizes edgeSizes);

    /**
     * Apply any required offset to the rect based on how the edge must abide by the animation.
     */
    void applyOffset(RectF currentRect, float fraction, EdgeSizes edgeSizes);
}
