/*
 * Two EdgeScaleHandler instances size a shape during an animation: one dimension follows the
 * fraction and the other is scaled from it on each side. computeTarget produces the EdgeSizes that
 * isOverflowing and applyOffset read, so it must run first for the same frame. Neither handler
 * keeps state.
 */
package app.animation2;

import android.graphics.RectF;

import app.shape.EdgeSizes;

public class EdgeHandlers {
    public static final EdgeScaleHandler bottomEdge =
            new EdgeScaleHandler() {
                @Override
                public EdgeSizes computeTarget(float fraction,
                                               float currentStartX,
                                               float currentEndX,
                                               float sourceHeight,
                                               float sourceWidth,
                                               float targetHeight,
                                               float targetWidth) {
                    // With discrete true, a fraction outside 0 to 1 is lerped straight from
                    // sourceHeight to targetHeight; otherwise it is clamped to
                    // currentStartX..currentEndX. Example: heights 100 and 200, widths 80 and 160,
                    // range 0 to 1 and fraction 0.5 give height 150, heightScale 1.5, widthScale
                    // 0.75, and both derived widths 120.
                    float height = InterpolationUtils.mapRange(
                            sourceHeight, targetHeight, currentStartX, currentEndX,  fraction, true);
                    // sourceHeight and targetHeight must be non-zero, or the scales become
                    // infinite or NaN.
                    float heightScale = height / sourceHeight;
                    float widthScale = height / targetHeight;
                    return new EdgeSizes(
                            heightScale,
                            widthScale,
                            height,
                            sourceWidth * heightScale,
                            height,
                            targetWidth * widthScale);
                }

                @Override
                public boolean isOverflowing(EdgeSizes edgeSizes) {
                    return edgeSizes.startHeight > edgeSizes.endHeight;
                }

                @Override
                public void applyOffset(RectF currentRect, float fraction, EdgeSizes edgeSizes) {
                    // Because of the absolute value the bottom always moves up, by the height gap
                    // times fraction: a gap of 50 at fraction 0.5 lifts it by 25.
                    float insetY = Math.abs(edgeSizes.endHeight - edgeSizes.startHeight);
                    currentRect.bottom -= insetY * fraction;
                }
            };

    public static final EdgeScaleHandler leftEdge =
            new EdgeScaleHandler() {
                @Override
                public EdgeSizes computeTarget(float fraction,
                                               float currentStartX,
                                               float currentEndX,
                                               float sourceHeight,
                                               float sourceWidth,
                                               float targetHeight,
                                               float targetWidth) {
                    // Same as the bottom handler, but width is the driven dimension and the
                    // heights are derived from each side's width scale.
                    float width = InterpolationUtils.mapRange(
                            sourceWidth, targetWidth, currentStartX, currentEndX,  fraction, true);
                    float widthScale = width / sourceWidth;
                    float heightScale = width / targetWidth;
                    return new EdgeSizes(
                            widthScale,
                            heightScale,
                            sourceHeight * widthScale,
                            width,
                            targetHeight * heightScale,
                            width);
                }

                @Override
                public boolean isOverflowing(EdgeSizes edgeSizes) {
                    return edgeSizes.startWidth > edgeSizes.endWidth;
                }

                @Override
                public void applyOffset(RectF currentRect, float fraction, EdgeSizes edgeSizes) {
                    float insetX = Math.abs(edgeSizes.endWidth - edgeSizes.startWidth);
                    // The width gap is split between both sides, so the rect narrows about its
                    // center: a gap of 40 at fraction 0.5 moves left in by 10 and right in by 10.
                    currentRect.left += insetX / 2f * fraction;
                    currentRect.right -= insetX / 2f * fraction;
                }
            };
}
