package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.utils.ezfilter.core.environment.SurfaceFitView;

/**
 * The app's posted layout refreshes: action 1 lays the camera screen's preview out again, action 4
 * the preview view whose aspect ratio changed.
 */
public final class LayoutRequest implements Runnable {
    public final Object target;
    public final int action;

    public LayoutRequest(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        // Any action other than 1 casts target to SurfaceFitView, so a target not matching its
        // action throws ClassCastException.
        if (action == 1) {
            ((OldVideoCamera) target).renderView.requestLayout();
        } else {
            ((SurfaceFitView) target).requestLayout();
        }
    }
}
