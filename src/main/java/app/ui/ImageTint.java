package app.ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public class ImageTint {
    public static void setTint(ImageView imageView, int color) {
        // Applies the color as a single-state tint list, the same in every view state.
        m0.e_2.a(imageView, ColorStateList.valueOf(color));
    }
}
