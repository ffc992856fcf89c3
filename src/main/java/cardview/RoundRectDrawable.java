/*
 * Paints a card's background as an anti-aliased rounded rectangle: setColor picks the paint color
 * for the current state, and each bounds change refits boundsF, shrunk by ShadowHelper's paddings
 * when compatPadding is set, so draw only paints boundsF.
 */
package cardview;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle in the card's color, inset by the shadow padding when
 * the card uses compat padding.
 */
public class RoundRectDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();
    public ColorStateList color;
    public float cornerRadius;
    public float shadowSize;
    public boolean compatPadding;
    public boolean preventCornerOverlap;

    public RoundRectDrawable(ColorStateList color, float radius) {
        this.cornerRadius = radius;
        setColor(color);
    }

    public void setColor(ColorStateList color) {
        // A null color list becomes the transparent color 0, so the paint always has a color to
        // read.
        this.color = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
    }

    /**
     * Fits the rectangle into the given bounds, or the drawable's own when null.
     */
    public void updateBounds(Rect bounds) {
        // With null the drawable's current bounds are refit, for example after the public padding
        // fields change.
        boundsF.set(bounds == null ? getBounds() : bounds);
        if (compatPadding) {
            // With cornerRadius 10, shadowSize 4 and preventCornerOverlap, horizontal is 4 + 0.29
            // × 10 ≈ 6.9 and vertical is 6 + 2.9 ≈ 8.9; inset removes that much from each side.
            float horizontal = ShadowHelper.horizontalPadding(cornerRadius, shadowSize, preventCornerOverlap);
            float vertical = ShadowHelper.verticalPadding(cornerRadius, shadowSize, preventCornerOverlap);
            boundsF.inset(horizontal, vertical);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
