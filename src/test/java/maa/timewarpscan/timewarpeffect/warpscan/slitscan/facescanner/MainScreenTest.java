/*
 * Robolectric tests for the main screen's start and info buttons and for the two prompt helpers it
 * uses. Permission outcomes are driven through Robolectric's application shadow and the Dexter
 * permission activity. Started activities are read back from the shadow's queue, which also shows
 * when nothing was started. Preferences are cleared before each test, so the rated flag starts
 * unset.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseDialog;
import app.dialogs.AdManager;
import app.dialogs.RatingPrompter;
import app.ui.PromptType;
import app.ui.RatingDialog;
import app.util.PreferenceStore;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.MainActivity;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Dexter is expected to request exactly these four, which the count check below confirms.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notRatedYet() {
        PreferenceStore.getInstance().preferences.edit().clear().commit();
    }

    private MainActivity main() {
        // setup runs the activity through create, start and resume, so its buttons are live.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startWithAllPermissionsGrantedOpensTheCameraScreen() {
        // With every permission granted up front, the start click goes straight to the camera
        // screen.
        shadowOf(app).grantPermissions(PERMISSIONS);
        main().findViewById(R.id.start).performClick();
        TestScreens.idle();
        assertEquals(OldVideoCamera.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithADeniedPermissionShowsTheMessageAndStays() {
        main().findViewById(R.id.start).performClick();
        // Without grants, the click starts Dexter's activity, which is built from that started
        // intent so that a result can be fed back to it.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestScreens.idle();
        // Dexter in turn starts the system permission request carrying all four names.
        assertEquals(4, shadowOf(app).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length);
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO);
        // The results mark the two storage permissions denied (-1) and camera and audio granted
        // (0); the denial yields the message and no camera screen.
        dexter.onRequestPermissionsResult(42, PERMISSIONS, new int[]{-1, -1, 0, 0});
        TestScreens.idle();
        assertEquals(app.getString(R.string.permission_msg), TestScreens.toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void infoShowsOnePromptWhoseButtonOpensThePrivacyPage() {
        MainActivity main = main();
        main.findViewById(R.id.info).performClick();
        // The prompter is read through the class, and a second click must reuse the dialog that is
        // already shown.
        BaseDialog shown = MainActivity.ratingPrompter.dialog;
        main.findViewById(R.id.info).performClick();
        assertSame(shown, MainActivity.ratingPrompter.dialog);
        assertEquals(app.getString(R.string.info), MainActivity.ratingPrompter.titleView.getText().toString());
        MainActivity.ratingPrompter.primaryButton.performClick();
        // The primary button must open a view intent and hide the prompt.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(MainActivity.ratingPrompter.isVisible());
    }

    @Test
    public void rateItStoresTheFlagAndFallsBackToTheWebPageWithoutAStoreApp() {
        RatingPrompter prompter = new RatingPrompter(app, main());
        // The web form of the store link is given a browser to resolve it.
        Intent web = RatingDialog.createIntent("https://play.google.com/store/apps/details", app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves fails, so only the web
        // link can open.
        shadowOf(app).checkActivities(true);
        prompter.show(PromptType.RATE, null);
        assertEquals(app.getString(R.string.rate_it), prompter.primaryButton.getText().toString());
        prompter.primaryButton.performClick();
        assertTrue(PreferenceStore.getInstance().preferences.getBoolean("isRated", false));
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
        assertFalse(prompter.isVisible());
    }

    @Test
    public void laterOnlyClosesTheRatePrompt() {
        RatingPrompter prompter = new RatingPrompter(app, main());
        int[] later = {0};
        // The callback passed to show is what the secondary button runs.
        prompter.show(PromptType.RATE, () -> later[0]++);
        prompter.secondaryButton.performClick();
        assertEquals(1, later[0]);
        assertFalse(prompter.isVisible());
        assertFalse(PreferenceStore.getInstance().preferences.getBoolean("isRated", false));
        // Later neither sets the rated flag nor starts any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theLoadingDialogStaysOnBackUntilHidden() {
        AdManager loading = new AdManager(app, main());
        loading.show(R.string.loading_ad, R.string.please_wait);
        BaseDialog first = loading.dialog;
        // Showing again replaces the dialog, and the first one is dismissed.
        loading.show(R.string.loading_ad, R.string.please_wait);
        assertFalse(first.isShowing());
        // Back must not close the loading dialog; only hide does.
        loading.dialog.onBackPressed();
        assertTrue(loading.isVisible());
        assertEquals(app.getString(R.string.please_wait), ((android.widget.TextView) loading.dialog.findViewById(R.id.subLabel)).getText().toString());
        loading.hide();
        assertFalse(loading.isVisible());
    }
}
