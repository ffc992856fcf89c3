package styles;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

/**
 * Attribute sets of the app's own views.
 */
public final class Styleables {
    /**
     * Index 0 hideAtStart, index 1 allowTouch.
     */
    public static final int[] motionProgressHelper = R.styleable.MotionProgressHelper;
}
