package app.config;

import android.content.Context;
import android.graphics.Typeface;

/**
 * App-wide values: the chosen camera preview size and the label font.
 */
public final class AppConfig {
    public static double previewWidth;
    public static double previewHeight;

    /**
     * The font of the dialogs' labels, a system typeface.
     */
    public static Typeface getTypeface(Context context) {
        // The context goes unused; the typeface comes from the family name alone.
        return Typeface.create("sans-serif-medium", Typeface.BOLD);
    }

    /**
     * Reports a property that was read before it was set.
     */
    public static void throwUninitializedProperty(String name) {
        // This always throws, so no caller continues past it.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
