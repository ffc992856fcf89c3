package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import android.os.Bundle;

import app.camera.ui.MainClickListener;
import app.dialogs.RatingPrompter;
import base.BaseActivity;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;

/**
 * The main screen: start opens the camera screen once its permissions are granted, info shows the
 * info prompt.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static and replaced on each onCreate; it is null until the first one.
     */
    public static RatingPrompter ratingPrompter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built with both the application context and this activity.
        ratingPrompter = new RatingPrompter(getApplicationContext(), this);
        // The number picks the click's action: 0 for start, 1 for info.
        findViewById(R.id.start).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.info).setOnClickListener(new MainClickListener(this, 1));
    }
}
