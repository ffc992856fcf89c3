package app.animation2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.RectF;
import android.transition.Transition;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;

import com.google.android.material.motion.MotionUtils;

public class InterpolationUtils {

    /**
     * One shared instance, so any caller may overwrite its contents.
     */
    public static final RectF TEMP_RECT = new RectF();

    // Map input from the input range onto the output range (clamped to range)
    public static float mapRange(float outputStart, float outputEnd,
                                 float inputStart, float inputEnd,
                                 float input, boolean discrete) {
        // When requested, inputs outside 0..1 are interpolated directly instead of clamped
        if (discrete && (input < 0.0f || input > 1.0f)) {
            // Here input itself is the amount; e.g. outputs 100 to 200 with input 1.5 give 250.
            return lerp(outputStart, outputEnd, input);
        }
        // Assumes inputStart < inputEnd; e.g. outputs 100 to 200 over inputs 0 to 0.5 map input
        // 0.25 to 150.
        if (input < inputStart)
            return outputStart;
        else if (input > inputEnd)
            return outputEnd;

        // input-domain value t: 0.0 -> 1.0
        return lerp(outputStart, outputEnd, ((input - inputStart) / (inputEnd - inputStart)));
    }

    // Linearly interpolate between two integers (clamped to range)
    public static int mapRangeInt(int outputStart, int outputEnd,
                                  float inputStart, float inputEnd, float input) {
        if(input < inputStart)
            return outputStart;
        else if(input > inputEnd)
            return outputEnd;
        // The cast truncates toward zero, so 0 to 255 at halfway gives 127, not 128.
        return (int)(lerp(outputStart, outputEnd, (input-inputStart) / (inputEnd-inputStart)));
    }

    /**
     * Delegates with discrete false, so input is clamped to the input range.
     */
    public static float mapRangeClamped(float start,
                                      float end,
                                      float inputStart,
                                      float inputEnd,
                                      float input) {
        return mapRange(start, end, inputStart, inputEnd, input, false);
    }


    /**
     * amt is not clamped; values outside 0..1 extrapolate past start or stop.
     */
    public static float lerp(float start, float stop, float amt) {
        return start + (stop-start) * amt;
    }

    /**
     * Walks up the ancestor hierarchy of the given view looking for a view with an id
     * that matches the provided id.
     */
    public static View findAncestorById(View view, int id) {
        // Resolved up front for the error message, so id must name a resource even when a match
        // exists.
        String idName = view.getResources().getResourceName(id);
        View currentView = view;
        // The view itself is checked first; the walk stops at the first parent that is not a View.
        while (currentView != null) {
            if (currentView.getId() == id) {
                return currentView;
            }

            ViewParent parent = currentView.getParent();
            if (parent instanceof View) {
                currentView = (View) parent;
            } else {
                break;
            }
        }

        throw new IllegalArgumentException(idName + " is not a valid ancestor");
    }

    public static boolean applyThemeDuration(
            Transition transition, Context context, @AttrRes int attr) {
        // Check whether or not a value has been explicitly set on the transition.
        boolean durationChanged = false;
        // A duration of -1 means none was set on the transition, so an explicit duration is never
        // overwritten.
        if (attr != 0 && transition.getDuration() == -1) {
            int defaultDuration = -1;
            int theme = MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
            // -1 back from resolution means the theme gave no value, so the transition is left
            // alone.
            if (theme != defaultDuration) {
                durationChanged = true;
                transition.setDuration(theme);
            }
        }
        return durationChanged;
    }

    public static boolean applyThemeInterpolator(
            Transition transition,
            Context context,
            @AttrRes int attr,
            TimeInterpolator defaultInterpolator) {
        // Check whether or not a value has been explicitly set on the transition.
        boolean interpolatorChanged = false;
        // Returns true even when resolution falls back to defaultInterpolator.
        if (attr != 0 && transition.getInterpolator() == null) {
            transition.setInterpolator(
                    MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator));
            interpolatorChanged = true;
        }
        return interpolatorChanged;
    }

    /**
     * Returns the bounds of this view in screen coordinates.
     */
    public static RectF getScreenRect(View view) {
        // A new rect each call, positioned at the view's top-left on screen and sized from its
        // layout width and height.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        int width = view.getWidth();
        int height = view.getHeight();
        return new RectF(x, y, x + width, y + height);
    }

    /**
     * Returns second even when it is null as well.
     */
    public static <T> T firstNonNull(@Nullable T first, @Nullable T second) {
        return first != null ? first : second;
    }
}
