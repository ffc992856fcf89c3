/*
 * Holds a progress value and two boolean flags, allowTouch and hideAtStart, for a ConstraintLayout
 * helper that is also registered as a PreviewStage TransitionListener. When inflated from XML,
 * init reads the flags from the MotionProgressHelper styleable. setProgress then records the value
 * and resolves the helper's referenced view ids through the parent layout into progressViews.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.render.PreviewStage;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

/**
 * This is a helper for progress, or marker
 */
public class MotionProgressHelper extends androidx.constraintlayout.widget.ConstraintHelper implements PreviewStage.TransitionListener {

    public boolean allowTouch;
    public boolean hideAtStart;
    protected MotionProgressHelper() {
        super(null);
    }

    public MotionProgressHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float progress;

    public float getProgress() {
        return progress;
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            Context myContext = getContext();
            TypedArray a = myContext.obtainStyledAttributes(attributeSet, R.styleable.MotionProgressHelper);
            final int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = a.getIndex(i);
                // Attributes are matched by their index in the styleable array: index 1 sets
                // allowTouch and index 0 sets hideAtStart. Any other index is ignored, and a flag
                // missing from the XML keeps its current field value.
                if (attr == 1) {
                    allowTouch = a.getBoolean(attr, allowTouch);
                } else if (attr == 0) {
                    hideAtStart = a.getBoolean(attr, hideAtStart);
                }
            }
            // The TypedArray is recycled only after every index has been read, since values cannot
            // be taken from it afterwards.
            a.recycle();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (mCount>0) {
            // The cast requires the parent to be a ConstraintLayout; getViewById maps each
            // referenced id to its child view.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            // The array is reallocated only when the number of referenced ids changes, so repeated
            // progress updates reuse it.
            if (progressViews == null || progressViews.length != mCount) {
                progressViews = new View[mCount];
            }
            for (int j = 0; j < mCount; j++) {
                int resourceId = mIds[j];
                View view = constraintLayout.getViewById(resourceId);
                progressViews[j] = view;
            }
            for (int i = 0; i < mCount; i++) {
                View view = progressViews[i];
            }
        } else {
            ViewGroup parent = (ViewGroup)getParent();
            int myCount = parent.getChildCount();
            for (int i = 0; i < myCount; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof MotionProgressHelper) {
                    continue;
                }
            }
        }
    }

    @Override
    public void onTransitionStarted(PreviewStage motionLayout, int start, int end) {
    }

    @Override
    public void onTransitionChange(PreviewStage motionLayout, int startId, int endId, float progress) {
    }

    public View[] progressViews;

}
