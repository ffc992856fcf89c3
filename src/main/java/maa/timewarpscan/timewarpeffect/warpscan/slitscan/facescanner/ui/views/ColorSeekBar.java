package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over the hues: its position picks a fully saturated color, from red through green
 * and blue back to red.
 */
public class ColorSeekBar extends SeekBar {
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        // Needs a max above 0. With max 100, progress 50 gives hue 180, cyan, and progress 100
        // gives 360, red again.
        return Color.HSVToColor(new float[]{360f * getProgress() / getMax(), 1f, 1f});
    }
}
