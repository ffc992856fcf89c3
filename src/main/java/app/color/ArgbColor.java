package app.color;

/**
 * A color by its alpha, red, green and blue channels, each 0 to 255.
 */
public final class ArgbColor {
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    /**
     * With singleChannel the value fills only the channel (0 red, 1 green, 2 blue) and the others
     * stay 0; otherwise all three take it, a grey.
     */
    public ArgbColor(int alpha, int value, boolean singleChannel, int channel) {
        // A channel outside 0 to 2 with singleChannel set leaves red, green and blue all 0. For
        // example, (255, 128, true, 1) gives 0, 128, 0.
        this(alpha,
                !singleChannel || channel == 0 ? value : 0,
                !singleChannel || channel == 1 ? value : 0,
                !singleChannel || channel == 2 ? value : 0);
    }

    private ArgbColor(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Opaque, with no blue.
     */
    public static ArgbColor of(int red, int green) {
        return new ArgbColor(255, red, green, 0);
    }
}
