package app.animation2;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Wraps the given CornerSize in a RelativeCornerSize if it isn't one already, converting it to a
 * relative percentage.
 */
public final class RelativeCornerSizeOperator
        implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    /**
     * The rect is read on every apply call, so later changes to it change the result.
     */
    public final RectF rect;

    public RelativeCornerSizeOperator(RectF rect) {
        this.rect = rect;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        if (!(cornerSize instanceof RelativeCornerSize)) {
            // Absolute size becomes a fraction of rect height; e.g. 8 in a 40-high rect gives 0.2.
            // Height must be nonzero.
            float relativeSize = cornerSize.getCornerSize(rect) / rect.height();
            return new RelativeCornerSize(relativeSize);
        }

        // Sizes that are already relative pass through unchanged.
        return cornerSize;
    }
}
