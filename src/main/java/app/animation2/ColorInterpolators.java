/*
 * Shared, stateless interpolators that turn an animation factor into an ArgbColor through
 * InterpolationUtils.mapRangeInt. currentValue and startValue act as the low and high ends of the
 * input range, and the factor is clamped outside them.
 */
package app.animation2;

import app.color.ArgbColor;

public class ColorInterpolators {

    // RAMP GREEN
    public static final ColorInterpolator greenRamp =
            new ColorInterpolator() {
                @Override
                public ArgbColor interpolate(
                        float factor, float currentValue, float startValue, float endValue) {
                    // Green is 0 while factor is below currentValue and 255 above startValue. In
                    // between it is truncated: with range 0 to 1 and factor 0.5 it is (int)127.5 =
                    // 127.
                    int green =
                            InterpolationUtils.mapRangeInt(
                                    0, 255, currentValue, startValue, factor);
                    return new ArgbColor(255, green, true, 1);
                }
            };


   // RAMP RED
    public static final ColorInterpolator redRamp =
            new ColorInterpolator() {
                @Override
                public ArgbColor interpolate(
                        float factor, float currentValue, float startValue, float endValue) {
                    // Red runs the other way: with range 0 to 1 and factor 0.25, 255 - 63.75 =
                    // 191.25 truncates to 191.
                    int red =
                            InterpolationUtils.mapRangeInt(
                                    255, 0, currentValue, startValue, factor);

                    return ArgbColor.of(red, 255);
                }
            };

    //RAMP RED - GREEN
    public static final ColorInterpolator redGreenRamp =
            new ColorInterpolator() {
                @Override
                public ArgbColor interpolate(
                        float factor, float currentValue, float startValue, float endValue) {
                    // Both channels share one input range, so red plus green stays near 255; at
                    // factor 0.5 each truncates to 127.
                    int red =
                            InterpolationUtils.mapRangeInt(
                                    255, 0, currentValue, startValue, factor);
                    int green =
                            InterpolationUtils.mapRangeInt(
                                    0, 255, currentValue, startValue, factor);
                    return ArgbColor.of(red, green);
                }
            };

    public static final ColorInterpolator redGreenRampCentered =
            new ColorInterpolator() {
                @Override
                public ArgbColor interpolate(
                        float factor, float currentValue, float startValue, float endValue) {
                    // endValue is the lerp amount that places a split point between currentValue
                    // and startValue. With 0, 1 and 0.5 the split is 0.5, so red falls to 0 over
                    // the first half and green rises only over the second; at factor 0.25 red is
                    // 127 and green is 0.
                    float midpoint = InterpolationUtils.lerp(currentValue, startValue, endValue);

                    int red =
                            InterpolationUtils.mapRangeInt(
                                    255, 0, currentValue, midpoint, factor);

                    int green =
                            InterpolationUtils.mapRangeInt(
                                    0, 255,  midpoint, startValue, factor);

                    return ArgbColor.of(red, green);
                }
            };


}
