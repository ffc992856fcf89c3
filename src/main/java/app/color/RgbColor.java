package app.color;

import android.graphics.Color;

/**
 * The channels of a color as fractions from 0 to 1.
 */
public final class RgbColor {
    public final float red;
    public final float green;
    public final float blue;

    public RgbColor(int color) {
        // Each channel byte maps onto 0 to 1: 255 gives 1.0 and 51 gives 0.2.
        red = Color.red(color) / 255f;
        green = Color.green(color) / 255f;
        blue = Color.blue(color) / 255f;
    }
}
