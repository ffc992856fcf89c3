package cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card: a frame whose background, corners and shadow padding a CardViewDelegate keeps through
 * the card's handle.
 */
public class CardViewContainer extends FrameLayout {
    /** Pads the content by the shadow, so it does not draw under it. */
    public boolean useCompatPadding;
    /** Pads the content by the corner, so it does not overlap the rounded corners. */
    public boolean preventCornerOverlap = true;
    /**
     * There is one handle per card, made with it, so the delegate always reaches this card through
     * the same object.
     */
    public final Host handle = new Host(this);

    public CardViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public static class Host implements CardHandle {
        public final CardViewContainer host;
        public Drawable background;

        public Host(CardViewContainer host) {
            this.host = host;
        }

        /**
         * This reads the card's field live, so a later change shows on the next call.
         */
        public boolean getPreventCornerOverlap() {
            return host.preventCornerOverlap;
        }

        /**
         * This replaces the card's whole padding, overriding any set in the layout.
         */
        public void setPadding(int left, int top, int right, int bottom) {
            host.setPadding(left, top, right, bottom);
        }
    }
}
