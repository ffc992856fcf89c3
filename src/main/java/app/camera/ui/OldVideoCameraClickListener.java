/*
 * Carries out the buttons of the recording screen, choosing the work by the action code given at
 * construction and reading and changing the OldVideoCamera's fields directly. The actions cycle
 * the camera, forward a tap to the record button, pick or remove a background song, and toggle
 * recording; any other code builds and shows the effect settings dialog. Starting and stopping a
 * recording share the camera's stopwatch timer, effect renderer, media player and recorder. The
 * stop branch undoes what the start branch set up, and isRecording decides which branch runs.
 */
package app.camera.ui;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import java.util.Timer;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.views.ColorSeekBar;

import app.dialogs.ColorPickerDialog;
import app.dialogs.ColorSettingsClickListener;
import app.dialogs.ProgressLabelListener;
import app.dialogs.ProgressLabelListenerAlt;

import app.ui.ImageTint;
import app.ui.StopwatchState;
import app.ui.StopwatchTask;
import app.ui.VideoPlayerController;

import app.base.BaseDialog;

import picker.PlayerState;

import effects.SlitScanEffect;

import app.config.AppConfig;

public final class OldVideoCameraClickListener implements View.OnClickListener {
    public final int action;
    public final OldVideoCamera camera;

    public OldVideoCameraClickListener(OldVideoCamera camera, int action) {
        this.action = action;
        this.camera = camera;
    }

    public final void onClick(View view) {
        switch (action) {
            // The next index wraps around through the device's cameras, so with two cameras index
            // 1 becomes (1 + 1) % 2 = 0. The camera count must be nonzero, since integer % 0
            // throws ArithmeticException.
            case 0:
                // Switch to the next available camera
                camera.cameraFacing = (camera.cameraFacing + 1) % Camera.getNumberOfCameras();
                // The old camera is stopped and released before the new one opens, because the
                // platform Camera cannot be opened while another client holds it. Nulling the
                // field keeps later code from using the released object.
                if (camera.camera != null) {
                    camera.camera.stopPreview();
                    camera.camera.release();
                    camera.camera = null;
                }
                camera.openCamera(camera.cameraFacing);



                break;
            case 1:
                // Replays the record button's own click listener instead of repeating its logic
                // here.
                camera.recordButton.performClick();



                break;
            case 2:
                // Let the user pick an audio file
                VideoPlayerController player = camera.videoPlayer;
                // The player keeps the camera as the activity that starts the picker and receives
                // its result, and a fresh PlayerState is built for each pick.
                player.activityRef = camera;
                player.playerState = new PlayerState(camera.getApplicationContext(), player, camera);
                Intent audioIntent;
                // Chooses the external or internal audio collection depending on whether external
                // storage is currently mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    audioIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                else  {
                    audioIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
                }
                audioIntent.setType("audio/*");
                // The action set here replaces the ACTION_PICK given to the constructor, so the
                // intent goes out as a get-content request for any audio type.
                audioIntent.setAction(Intent.ACTION_GET_CONTENT);
                audioIntent.putExtra("return-data", true);
                // Grants read access to the URIs the intent carries.
                audioIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The picker is started with the current request code, so its result must be
                // matched against it. It is then set to 1998 for later requests.
                player.activityRef.startActivityForResult(audioIntent, player.requestCode);
                player.requestCode = 1998;



                break;
            case 3:
                // Stops and frees the song's player. Setting the field to null makes the recording
                // branches skip music playback until another song is chosen.
                if (camera.mediaPlayer != null) {
                    camera.mediaPlayer.pause();
                    camera.mediaPlayer.release();
                    camera.mediaPlayer = null;
                }
                // Resets the label to its prompt text and hides the delete button, since no song
                // is left to delete.
                camera.songName.setText(StringUtils.getString(R.string.click_to_add_song));
                camera.deleteSongButton.setVisibility(View.GONE);



                break;
            case 4:
                // Toggle recording
                if (camera.isRecording) {
                    // Stop branch: the icon returns to a red circle and the switch and settings
                    // buttons come back, as they are hidden while a recording runs.
                    camera.recordIcon.setImageResource(R.drawable.ic_circle);
                    int color = Color.parseColor("#FF0000");
                    ImageTint.setTint(camera.recordIcon, color);
                    camera.switchCameraButton.setVisibility(View.VISIBLE);
                    camera.settingsButton.setVisibility(View.VISIBLE);
                    camera.isRecording = false;
                    color = Color.parseColor("#FFFFFF");
                    ImageTint.setTint(camera.recordButton, color);
                    camera.timeView.setText("00:00");

                    // Ends the once-per-second stopwatch set up by the start branch. When no timer
                    // exists, the case goes to AppConfig.throwUninitializedProperty with the
                    // property name.
                    if (camera.stopwatchState.timer != null) {
                        camera.stopwatchState.timer.cancel();
                    } else {
                        AppConfig.throwUninitializedProperty("timer");
                    }
                    // Leaves only the default effect in the renderer, dropping the slit-scan
                    // effect that the start branch added.
                    camera.effectRenderer.clearEffects();
                    camera.activeEffect = null;
                    camera.effectRenderer.setEffect(null);
                    camera.effectRenderer.addEffect(camera.defaultEffect);
                    camera.isRecording = false;

                    // The song is paused, not released, so it can be started again on the next
                    // recording.
                    if (camera.mediaPlayer != null)
                        camera.mediaPlayer.pause();

                    // Stopping is skipped when no recorder exists; the branch logs which case
                    // happened.
                    if (camera.recorder != null) {
                        com.blankj.utilcode.util.LogUtils.dTag("ROBIN", "STOP RECORDING");
                        camera.recorder.stop();
                    } else
                        com.blankj.utilcode.util.LogUtils.dTag("ROBIN", "RECORD IS NOT STOPPED");
                } else {
                    // Start branch: hiding both buttons blocks switching the camera or opening
                    // settings during a recording, and the icon becomes a red square.
                    camera.switchCameraButton.setVisibility(View.INVISIBLE);
                    camera.settingsButton.setVisibility(View.INVISIBLE);
                    camera.recordIcon.setImageResource(R.drawable.ic_square);
                    int color2 = Color.parseColor("#FF0000");
                    ImageTint.setTint(camera.recordIcon, color2);
                    camera.isRecording = true;
                    color2 = Color.parseColor("#FF0000");
                    ImageTint.setTint(camera.recordButton, color2);
                    camera.timeView.setText("00:00");
                    final StopwatchState stopwatchState = camera.stopwatchState;
                    TextView timerView = camera.timeView;
                    // The count is cleared before the new timer runs, so the shown time restarts
                    // at zero.
                    stopwatchState.elapsedSeconds = 0L;
                    // A non-daemon timer runs StopwatchTask at once and then every 1000 ms at a
                    // fixed rate. It is kept in the shared stopwatch state so the stop branch can
                    // cancel it.
                    final Timer timer = new Timer(false);
                    timer.scheduleAtFixedRate(new StopwatchTask(stopwatchState, camera, timerView), 0L, 1000L);
                    stopwatchState.timer = timer;

                    camera.effectRenderer.clearEffects();
                    camera.activeEffect = null;
                    // A new slit-scan effect is built from the current speed, width and line
                    // color, so values changed in the settings dialog apply from the next
                    // recording. It is layered on top of the default effect.
                    camera.activeEffect = new SlitScanEffect(camera.speed, camera.width, camera.lineColor);
                    camera.effectRenderer.setEffect(camera.defaultEffect);
                    camera.effectRenderer.addEffect(camera.activeEffect);
                    camera.isRecording = true;
                    // The camera's recording listener is attached on every start, before
                    // recorder.start() runs.
                    camera.recorder.setListener(camera.recordingListener);


                    // Music is rewound to the beginning only when it is already playing, so a
                    // chosen but paused song is not started here.
                    if (camera.mediaPlayer != null && camera.mediaPlayer.isPlaying()) {
                        camera.mediaPlayer.seekTo(0);
                        camera.mediaPlayer.start();
                    }

                    // Starting is skipped when no recorder exists; the branch logs which case
                    // happened.
                    if (camera.recorder != null) {
                        com.blankj.utilcode.util.LogUtils.dTag("ROBIN", "START RECORDING");
                        camera.recorder.start();
                    } else {
                        com.blankj.utilcode.util.LogUtils.dTag("ROBIN", "RECORD IS NOT STARTED");
                    }

                }

                break;
            default:
                // Show the effect settings dialog
                if (camera.colorPickerDialog != null && !camera.colorPickerDialog.isVisible()) {
                    // Reached only when the dialog object exists and is not on screen, so repeated
                    // taps do not stack dialogs.
                    ColorPickerDialog colorPicker = camera.colorPickerDialog;
                    // The host wraps the camera and is passed to the confirm button's listener
                    // together with the three seek bars.
                    VideoCameraHost host = new VideoCameraHost(camera);
                    int speed = camera.speed;
                    int width = camera.width;
                    LayoutInflater inflater = LayoutInflater.from(colorPicker.activity);
                    // A new dialog and view are built each time it opens, so the controls always
                    // start from the camera's current speed and width.
                    colorPicker.dialog = new BaseDialog(colorPicker.activity);
                    View popupView = inflater.inflate(R.layout.settings_dialog, null);
                    colorPicker.dialog.setContentView(popupView);
                    colorPicker.dialog.setCancelable(true);
                    ((TextView) popupView.findViewById(R.id.label)).setTypeface(AppConfig.getTypeface(colorPicker.context));
                    TextView subLabel = popupView.findViewById(R.id.subLabel);
                    colorPicker.positiveButton = popupView.findViewById(R.id.buttonOne);
                    colorPicker.negativeButton = popupView.findViewById(R.id.buttonTwo);
                    ColorSeekBar colorSeekBar = popupView.findViewById(R.id.colorLineSeekBar);
                    TextView speedValue = popupView.findViewById(R.id.speedValue);
                    speedValue.setText(String.valueOf(speed));
                    TextView widthValue = popupView.findViewById(R.id.widthValue);
                    widthValue.setText(String.valueOf(width));
                    SeekBar speedSeekBar = popupView.findViewById(R.id.speedSeekBar);
                    speedSeekBar.setProgress(speed);
                    SeekBar widthSeekBar = popupView.findViewById(R.id.widthSeekBar);
                    widthSeekBar.setProgress(width);
                    // Each seek bar gets its own listener object bound to its value label.
                    speedSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(colorPicker, speedValue));
                    widthSeekBar.setOnSeekBarChangeListener(new ProgressLabelListenerAlt(colorPicker, widthValue));
                    colorPicker.positiveButton.setOnClickListener(new ColorSettingsClickListener(colorPicker, colorSeekBar, speedSeekBar, widthSeekBar, host));
                    // Action 2 falls to MainClickListener's default case, which hides this
                    // ColorPickerDialog.
                    colorPicker.negativeButton.setOnClickListener(new MainClickListener(colorPicker, 2));
                    // Showing is skipped while the activity is finishing, so no dialog window is
                    // attached to an activity that is closing.
                    if (!colorPicker.activity.isFinishing() && !colorPicker.isVisible())
                        colorPicker.dialog.show();
                }


                break;
        }
    }
}
