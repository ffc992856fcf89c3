package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.k_2;

import java.io.File;
import java.io.IOException;

import callbacks.CameraPlayerCallback;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import recorder.Recorder;
import recorder.RecorderListener;
import util.FileHelper;

/**
 * Video player manager of output view of video camera activity
 */
public class VideoPlayerController implements RecorderListener {
    public Activity activity;
    public int mode;
    public PlayerCallback callback;
    public Recorder recorder;
    public Uri videoUri;

    public void onRecordingFinished(String path, boolean success, boolean hasAudio, boolean hasVideo, String message) {
        FileHelper.getFileByPath(path);
        PlayerCallback callback = this.callback;
        Uri videoUri = this.videoUri;
        // The callback must be a CameraPlayerCallback or this cast throws before the path is
        // checked.
        OldVideoCamera videoCamera = ((CameraPlayerCallback) callback).videoCamera;
        if (path != null && !path.isEmpty()) {
            File file = FileHelper.getFileByPath(path);
            // Directories count their contents; a missing path or non-regular file gives -1 and a
            // null file 0, so only a non-empty file reaches playback.
            long length = file == null ? 0L
                    : file.isDirectory() ? FileHelper.getDirLength(file)
                    : !(file.exists() && file.isFile()) ? -1L : file.length();
            if (length > 0L) {
                // The stored Uri, not the path, is what the player opens.
                videoCamera.videoUri = videoUri;
                TextView nameView = videoCamera.videoNameView;
                // File name without folder and extension
                String name;
                if (k_2.d(path)) {
                    name = "";
                } else {
                    // Drops folder and extension, e.g. "/a/clip.mp4" gives "clip"; a dot before
                    // the last separator, as in "/a.b/clip", keeps the whole name after the
                    // separator.
                    int dotIndex = path.lastIndexOf('.');
                    int separatorIndex = path.lastIndexOf(File.separator);
                    if (separatorIndex == -1) {
                        name = dotIndex != -1 ? path.substring(0, dotIndex) : path;
                    } else if (dotIndex != -1 && separatorIndex <= dotIndex) {
                        name = path.substring(separatorIndex + 1, dotIndex);
                    } else {
                        name = path.substring(separatorIndex + 1);
                    }
                }
                nameView.setText(name);
                videoCamera.playerContainer.setVisibility(View.VISIBLE);
                Uri uri = videoCamera.videoUri;
                // A new player replaces the field each time without releasing the previous one.
                MediaPlayer player = videoCamera.mediaPlayer = new MediaPlayer();
                // Failures are only logged; a failed setDataSource makes prepare and start below
                // throw IllegalStateException.
                try {
                    player.setDataSource(videoCamera, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    videoCamera.mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                videoCamera.mediaPlayer.setLooping(true);
                videoCamera.mediaPlayer.start();
            }
        }
    }

    /**
     * Callback interface for video player state changes
     */
    public interface PlayerCallback {
    }
}
