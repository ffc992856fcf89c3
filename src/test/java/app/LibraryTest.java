/*
 * Robolectric unit tests for the app's helper classes: interpolators and colour ramps, range
 * mapping and view lookups, shared-edge transition sizing and corner conversion, value-based
 * insets, the card background delegate, a constraint helper's attributes, the EGL render loop
 * thread, the rating adapter and image tint. Each test builds its subject directly with fixed
 * inputs. It then checks the exact numbers or instances that come back, so a failing value points
 * to the helper whose arithmetic changed.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.RectF;
import android.transition.Fade;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RelativeCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.animation.FloatArrayInterpolator;
import app.animation2.ColorInterpolators;
import app.animation2.EdgeHandlers;
import app.animation2.InterpolationUtils;
import app.animation2.RelativeCornerSizeOperator;
import app.color.ArgbColor;
import app.insets.InsetsCompat;
import app.motion.MotionProgressHelper;
import app.render.EglRenderThread;
import app.shape.EdgeSizes;
import app.ui.ImageTint;
import app.ui.RatingListenerAdapter;
import cardview.CardViewContainer;
import cardview.CardViewDelegateImpl;
import egl.EglEnvironment;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * One application context from the Robolectric runtime serves every test that needs views,
     * resources or themes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void floatArrayInterpolatorIsLinearBetweenItsValuesAndClamped() {
        // Five values give four equal segments of 0.25 each; the empty braces make an anonymous
        // subclass.
        FloatArrayInterpolator interpolator = new FloatArrayInterpolator(new float[]{0f, 0.5f, 1f, 0.25f, 1f}) {};
        // 0.6 lies 2.4 segments in, between the values 1 and 0.25, so 1 + 0.4 × (0.25 − 1) = 0.7.
        assertEquals(0.7f, interpolator.getInterpolation(0.6f), 1e-5);
        // Inputs past either end are held at the last or first value.
        assertEquals(1f, interpolator.getInterpolation(1.2f), 0);
        assertEquals(0f, interpolator.getInterpolation(-0.1f), 0);
    }

    @Test
    public void colorRampsMapTheRangeOntoTheirChannels() {
        // 5 is halfway through 0 to 10, and 0.5 × 255 = 127.5 comes back as 127, with alpha full.
        ArgbColor green = ColorInterpolators.greenRamp.interpolate(5, 0, 10, 0);
        assertEquals(255, green.alpha);
        assertEquals(127, green.green);
        assertEquals(0, green.red);
        // 12 lies above the range, and the expected colour has no red and full green.
        ArgbColor red = ColorInterpolators.redRamp.interpolate(12, 0, 10, 0);
        assertEquals(0, red.red);
        assertEquals(255, red.green);
        // At the middle of the range with centre 0.5 the centred ramp gives black, so the channels
        // sum to zero.
        ArgbColor midpoint = ColorInterpolators.redGreenRampCentered.interpolate(5, 0, 10, 0.5f);
        assertEquals(0, midpoint.red + midpoint.green + midpoint.blue);
    }

    @Test
    public void interpolationUtilsMapAndFindAncestors() {
        // 0.25 is halfway through the fraction span 0 to 0.5, which gives the value halfway
        // between 100 and 200.
        assertEquals(150f, InterpolationUtils.mapRange(100, 200, 0, 0.5f, 0.25f, false), 0);
        // Past the span, the flag set lets the value run on to 250; with it cleared, the value
        // stops at the end value 200.
        assertEquals(250f, InterpolationUtils.mapRange(100, 200, 0, 0.5f, 1.5f, true), 0);
        assertEquals(200f, InterpolationUtils.mapRange(100, 200, 0, 0.5f, 1.5f, false), 0);
        FrameLayout parent = new FrameLayout(context);
        parent.setId(R.id.addSong);
        View child = new View(context);
        parent.addView(child);
        // The lookup climbs from the child to the parent that carries the id.
        assertSame(parent, InterpolationUtils.findAncestorById(child, R.id.addSong));
        // No ancestor has this id, and the lookup is expected to throw rather than return null.
        assertThrows(IllegalArgumentException.class, () -> InterpolationUtils.findAncestorById(child, R.id.timer));
        Fade fade = new Fade();
        // No duration is applied through this attribute, so the call reports false.
        assertFalse(InterpolationUtils.applyThemeDuration(fade, context, R.attr.allowTouch));
        // The interpolator call reports true and leaves the given fallback on the transition.
        assertTrue(InterpolationUtils.applyThemeInterpolator(fade, context, R.attr.allowTouch, new LinearInterpolator()));
        assertTrue(fade.getInterpolator() instanceof LinearInterpolator);
        // With the parent at the origin, the screen rectangle equals the view's own bounds.
        child.layout(0, 0, 30, 20);
        assertEquals(new RectF(0, 0, 30, 20), InterpolationUtils.getScreenRect(child));
    }

    @Test
    public void edgeHandlersMatchTheSharedEdgeAndCornersBecomeRelative() {
        // Halfway between widths 100 and 200 the shared edge is 150, so the scales are 150/100 and
        // 150/200.
        EdgeSizes bottom = EdgeHandlers.bottomEdge.computeTarget(0.5f, 0, 1, 100, 50, 200, 400);
        assertEquals(1.5f, bottom.startScale, 0);
        assertEquals(0.75f, bottom.endScale, 0);
        // The other arguments scaled by them, 50 × 1.5 = 75 and 400 × 0.75 = 300, come back in the
        // width fields.
        assertEquals(75f, bottom.startWidth, 0);
        assertEquals(300f, bottom.endWidth, 0);
        // For the left edge the shared value is halfway between 50 and 150, which is 100, and 100
        // scaled by 100/50 gives 200.
        EdgeSizes left = EdgeHandlers.leftEdge.computeTarget(0.5f, 0, 1, 100, 50, 200, 150);
        assertEquals(100f, left.startWidth, 0);
        assertEquals(200f, left.startHeight, 0);
        RectF rect = new RectF(0, 0, 100, 60);
        // The 100-wide rect is narrowed to the 60 carried in the sizes and kept centred, running
        // from 20 to 80.
        EdgeHandlers.leftEdge.applyOffset(rect, 1, new EdgeSizes(1, 1, 0, 100, 0, 60));
        assertEquals(new RectF(20, 0, 80, 60), rect);

        RelativeCornerSizeOperator operator = new RelativeCornerSizeOperator(new RectF(0, 0, 100, 40));
        // 8 is divided by the rect's 40, not its 100, which gives 0.2.
        assertEquals(0.2f, ((RelativeCornerSize) operator.apply(new AbsoluteCornerSize(8))).getRelativePercent(), 1e-6);
        RelativeCornerSize relative = new RelativeCornerSize(0.5f);
        // A size that is already relative comes back as the same instance.
        assertSame(relative, operator.apply(relative));
    }

    @Test
    public void insetsCompareByValueAndShareTheEmptyInstance() {
        // All-zero insets return the shared EMPTY instance instead of a new one.
        assertSame(InsetsCompat.EMPTY, InsetsCompat.of(0, 0, 0, 0));
        InsetsCompat insets = InsetsCompat.fromInsets(Insets.of(1, 2, 3, 4));
        assertEquals(new InsetsCompat(1, 2, 3, 4), insets);
        // ((1 × 31 + 2) × 31 + 3) × 31 + 4 = 31810, so the hash folds in the four sides in order
        // with 31.
        assertEquals(31810, insets.hashCode());
        assertEquals(Insets.of(1, 2, 3, 4), insets.toInsets());
    }

    @Test
    public void cardDelegateKeepsRadiusShadowAndCompatPadding() {
        // Compat padding is set before initialize, which then pads the card.
        CardViewContainer card = new CardViewContainer(context, null);
        card.useCompatPadding = true;
        CardViewDelegateImpl delegate = new CardViewDelegateImpl();
        delegate.initialize(card.handle, context, ColorStateList.valueOf(Color.BLUE), 8, 2, 4);
        assertEquals(8f, delegate.getRadius(card.handle), 0);
        // The shadow size reads back the last argument, 4.
        assertEquals(4f, delegate.getShadowSize(card.handle), 0);
        assertEquals(8f, delegate.getMinWidth(card.handle), 0);
        // 4 + (1 - cos 45) * 8 = 6.34 and 6 + 2.34 = 8.34, rounded up.
        assertEquals(7, card.getPaddingLeft());
        assertEquals(9, card.getPaddingTop());
        delegate.setBackgroundColor(card.handle, ColorStateList.valueOf(Color.RED));
        assertEquals(Color.RED, delegate.getBackgroundColor(card.handle).getDefaultColor());
        card.useCompatPadding = false;
        delegate.setRadius(card.handle, 10);
        // With compat padding off, a radius change recomputes the padding to zero.
        assertEquals(0, card.getPaddingTop());
    }

    @Test
    public void motionProgressHelperReadsItsAttributesAndResolvesItsViews() {
        // Only allowTouch is set in the attribute set, so hideAtStart keeps its false default.
        MotionProgressHelper helper = new MotionProgressHelper(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.allowTouch, "true").build());
        assertTrue(helper.allowTouch);
        assertFalse(helper.hideAtStart);
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = new View(context);
        first.setId(R.id.start);
        View second = new View(context);
        second.setId(R.id.info);
        layout.addView(first);
        layout.addView(second);
        layout.addView(helper);
        // The ids are given in the reverse of the order the views were added; progressViews
        // follows the id order, not the layout's.
        helper.setReferencedIds(new int[]{R.id.info, R.id.start});
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0);
        assertSame(second, helper.progressViews[0]);
        assertSame(first, helper.progressViews[1]);
    }

    @Test
    public void renderThreadDrawsEachRequestedFrameAndReleasesWhenInterrupted() throws Exception {
        EglRenderThread loop = new EglRenderThread();
        Thread thread = new Thread(loop);
        // The flag is set before start and is expected to be cleared by the running loop, which
        // the wait below uses as its ready signal.
        loop.stopRequested = true;
        thread.start();
        EglEnvironment.EglWindow window = null;
        long deadline = System.currentTimeMillis() + 5000;
        synchronized (loop.lock) {
            while (loop.stopRequested) {
                loop.lock.wait(50);
            }
            // A surface, texture 7, a recreate request and two frames are handed over in one
            // locked step, and then the loop is woken.
            loop.pendingSurface = new Object();
            loop.drawTarget = 7;
            loop.recreateRequested = true;
            loop.pendingFrames = 2;
            loop.lock.notifyAll();
            // This polls every 50 ms, for at most 5 seconds, until a window exists and has swapped
            // twice.
            while ((window == null || window.swappedFrames < 2) && System.currentTimeMillis() < deadline) {
                loop.lock.wait(50);
                window = loop.eglWindow;
            }
            assertEquals(7, loop.renderer.drawnTexture);
        }
        assertEquals(2, window.swappedFrames);
        // Interrupting is the stop path: it must set the flag, release the window and drop the EGL
        // environment.
        thread.interrupt();
        thread.join(5000);
        assertTrue(loop.stopRequested);
        assertTrue(window.released);
        assertNull(loop.eglEnv);
    }

    @Test
    public void ratingAdapterForwardsCloseOnlyToAListener() {
        int[] closed = {0};
        RatingListenerAdapter adapter = new RatingListenerAdapter(() -> closed[0]++);
        adapter.onOpened(null);
        adapter.onClosed(null);
        assertEquals(1, closed[0]);
        // A null listener must make the close call do nothing rather than throw.
        new RatingListenerAdapter(null).onClosed(null);
    }

    @Test
    public void imageTintColorsTheImageInEveryState() {
        ImageView image = new ImageView(context);
        ImageTint.setTint(image, Color.GREEN);
        // The tint is read back as a colour state list whose default colour is the one that was
        // set.
        assertEquals(Color.GREEN, ImageViewCompat.getImageTintList(image).getDefaultColor());
    }
}
