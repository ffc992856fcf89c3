package app.animation;

import android.view.animation.Interpolator;

/**
 * Uses a float array to define the boundaries of multiple equal-width intervals in the range [0,1]
 * and interpolates linearly between consecutive values in the array.
 */
public abstract class FloatArrayInterpolator implements Interpolator {

    /**
     * Interval boundaries; values[0] is not forced to 0 nor the last to 1, but input outside (0,1)
     * is clamped to 0 or 1 regardless.
     */
    public final float[] values;
    public final float segmentWidth;

    public FloatArrayInterpolator(final float[] values) {
        this.values = values;
        // Needs at least two values; one value divides by zero and yields infinity.
        this.segmentWidth = 1f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Clamp keeps index+1 in range when rounding yields length-1; e.g. 5 values, input 0.6
        // gives index 2, fraction 0.4.
        int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float fraction = (input - (index * segmentWidth)) / segmentWidth;

        final float signedSlope = (values[index+1] - values[index]);
        return (values[index] + (fraction * signedSlope));
    }
}
