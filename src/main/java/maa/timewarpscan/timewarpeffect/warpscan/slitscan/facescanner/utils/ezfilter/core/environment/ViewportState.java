package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.utils.ezfilter.core.environment;

/**
 * How the source is fitted into the view: the source's aspect ratio (height over width), its
 * rotation and the view's orientation in quarter turns, and the preview size that results.
 */
public class ViewportState {
    public enum ScaleType {
        /** The preview covers the whole view; what lies outside is cut off. */
        CENTER_CROP
    }

    public ScaleType scaleType = ScaleType.CENTER_CROP;
    public float aspectRatio;
    public int rotation;
    public int orientation;
    public int viewWidth;
    public int viewHeight;
    public int previewWidth;
    public int previewHeight;

    /**
     * Takes the view's size (0 keeps the last one) and fits the source into it. True when the
     * preview size changed, or can't be known before the view is laid out.
     */
    public boolean recalculate(int width, int height) {
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
        }
        // Until the view is laid out and a positive ratio is set, the preview size stays as it
        // was.
        if (viewWidth == 0 || viewHeight == 0 || aspectRatio <= 0) {
            return true;
        }
        // A quarter turn of source or view swaps the source's sides.
        float ratio = (rotation + orientation) % 2 == 0 ? aspectRatio : 1f / aspectRatio;
        int fittedWidth = viewWidth;
        // Fit to the width first and, if that falls short, to the height. For a 1080x1920 view and
        // ratio 1.333: 1440 < 1920, so the preview is 1440x1920 and its sides are cut off.
        int fittedHeight = Math.round(viewWidth * ratio);
        if (fittedHeight < viewHeight) {
            fittedHeight = viewHeight;
            fittedWidth = Math.round(viewHeight / ratio);
        }
        boolean changed = fittedWidth != previewWidth || fittedHeight != previewHeight;
        previewWidth = fittedWidth;
        previewHeight = fittedHeight;
        return changed;
    }
}
