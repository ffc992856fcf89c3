/*
 * Implements the card operations by keeping a RoundRectDrawable as the host's background and
 * reading or changing it for radius, color and shadow size. Elevation lives on the host View
 * itself. initialize must run first, because most other methods read the drawable it stores.
 * Changes to radius or shadow size redraw the drawable and then recompute the host's padding from
 * the compat-padding and corner-overlap flags.
 */
package cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewDelegateImpl  implements CardViewDelegate {
    public CardViewDelegateImpl() {
    }

    public ColorStateList getBackgroundColor(CardHandle cardView) {
        return this.getCardBackground(cardView).color;
    }

    public float getRadius(CardHandle cardView) {
        return this.getCardBackground(cardView).cornerRadius;
    }

    public void setRadius(CardHandle cardView, float radius) {
        RoundRectDrawable background = this.getCardBackground(cardView);
        // Every CardHandle given here must be a CardViewContainer.Host, or the cast throws
        // ClassCastException.
        CardViewContainer.Host holder = (CardViewContainer.Host) cardView;
        boolean useCompatPadding = holder.host.getUseCompatPadding();
        boolean preventCornerOverlap = holder.getPreventCornerOverlap();
        // The drawable is updated and redrawn only if the radius or either flag differs from what
        // it holds; padding is recomputed either way.
        if (radius != background.cornerRadius || background.compatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.cornerRadius = radius;
            background.compatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }

        this.updatePadding(cardView);
    }

    public float getMinWidth(CardHandle cardView) {
        // Twice the shadow size, so a shadow size of 4 gives a minimum of 8.
        return this.getCardBackground(cardView).shadowSize * 2.0F;
    }

    public void refreshRadius(CardHandle cardView) {
        // Re-runs setRadius with the current radius, so that changed compat-padding or
        // corner-overlap flags reach the drawable and the padding.
        this.setRadius(cardView, this.getCardBackground(cardView).cornerRadius);
    }

    public float getMinHeight(CardHandle cardView) {
        return this.getCardBackground(cardView).shadowSize * 2.0F;
    }

    public void initialize(CardHandle cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        RoundRectDrawable background = new RoundRectDrawable(backgroundColor, radius);
        CardViewContainer.Host holder = (CardViewContainer.Host) cardView;
        holder.background = background;
        // clipToOutline clips the view to its outline, which by default comes from this background
        // drawable.
        holder.host.setBackgroundDrawable(background);
        View view= holder.host;
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // maxElevation, not elevation, sets the drawable's shadow size, which then drives the
        // padding.
        this.setShadowSize(cardView, maxElevation);
    }

    public void setBackgroundColor(CardHandle cardView, ColorStateList color) {
        RoundRectDrawable background = this.getCardBackground(cardView);
        background.setColor(color);
        // Invalidating makes the host redraw with the new color.
        background.invalidateSelf();
    }

    public void reapplyRadius(CardHandle cardView) {
        // Does the same work as refreshRadius.
        this.setRadius(cardView, this.getCardBackground(cardView).cornerRadius);
    }

    public float getShadowSize(CardHandle cardView) {
        return this.getCardBackground(cardView).shadowSize;
    }

    public void updatePadding(CardHandle cardView) {
        CardViewContainer.Host holder = (CardViewContainer.Host) cardView;
        // Without compat padding the host gets zero padding. With it, padding comes from
        // ShadowHelper and is rounded up, so 3.2 becomes 4 and the content never gets less room
        // than computed.
        if (!holder.host.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
        } else {
            float radius = this.getCardBackground(cardView).cornerRadius;
            float shadowSize = this.getCardBackground(cardView).shadowSize;
            int horizontalPadding = (int)Math.ceil(ShadowHelper.horizontalPadding(radius, shadowSize, holder.getPreventCornerOverlap()));
            int verticalPadding = (int)Math.ceil(ShadowHelper.verticalPadding(radius, shadowSize, holder.getPreventCornerOverlap()));
            holder.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    public float getElevation(CardHandle cardView) {
        // Elevation is read from the host View, not from the drawable, unlike radius and shadow
        // size.
        return ((CardViewContainer.Host)cardView).host.getElevation();
    }

    public void setShadowSize(CardHandle cardView, float shadowSize) {
        RoundRectDrawable background = this.getCardBackground(cardView);
        // Skips bounds work when the size is unchanged. As in setRadius, padding is updated on
        // every call.
        if (shadowSize != background.shadowSize) {
            background.shadowSize = shadowSize;
            background.updateBounds(null);
            background.invalidateSelf();
        }

        this.updatePadding(cardView);
    }

    public void setElevation(CardHandle cardView, float elevation) {
        ((CardViewContainer.Host)cardView).host.setElevation(elevation);
    }

    public final RoundRectDrawable getCardBackground(CardHandle cardView) {
        // The host's background must be a RoundRectDrawable, as stored by initialize, or the cast
        // fails.
        return (RoundRectDrawable)((CardViewContainer.Host) cardView).background;
    }
}
