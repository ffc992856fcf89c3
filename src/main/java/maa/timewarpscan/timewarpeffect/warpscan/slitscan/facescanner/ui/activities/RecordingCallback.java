package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import filters.TaskListener;

/**
 * Listener set on the callback filter; keeps its owning activity.
 */
public class RecordingCallback implements TaskListener {
        public final OldVideoCamera owner;
        public RecordingCallback(OldVideoCamera cameraActivity) {
            this.owner = cameraActivity;
        }
    }
