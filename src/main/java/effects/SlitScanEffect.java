package effects;

import pipeline.RenderFilter;

/**
 * The slit-scan line: each drawn frame the scan line moves down by speed pixels until it reaches
 * the bottom of the frame; above it the picture is held. The line is width pixels thick and drawn
 * in the color given as "r, g, b ,a" (each 0 to 1).
 */
public class SlitScanEffect extends RenderFilter {
    public final int speed;
    public final int width;
    public final float[] lineColor = new float[4];
    public int linePosition;

    public SlitScanEffect(int speed, int width, String color) {
        this.speed = speed;
        this.width = width;
        // Spaces around parts are trimmed, and parts past the fourth are ignored. Fewer than four
        // parts throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        String[] channels = color.split(",");
        for (int i = 0; i < lineColor.length; i++) {
            lineColor[i] = Float.parseFloat(channels[i].trim());
        }
    }

    @Override
    public synchronized void draw() {
        super.draw();
        // The position is clamped at height, which is read at each draw. With speed 5 and height
        // 12 it goes 5, 10, 12, 12.
        linePosition = Math.min(linePosition + speed, height);
    }
}
