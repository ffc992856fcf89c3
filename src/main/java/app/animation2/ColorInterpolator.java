package app.animation2;

import app.color.ArgbColor;

/**
 * Interpolates a color, given a factor and a current, start and end value.
 */
 public interface ColorInterpolator {
    /**
     * Implementations map factor across the other values; some ignore endValue.
     */
    ArgbColor interpolate(float factor, float currentValue, float startValue, float endValue);
}
