package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.IOException;

import app.camera.ui.VideoCameraHost;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import picker.PlayerState;
import recorder.RecorderListener;

/**
 * Video player manager of output view of video camera activity
 */
public class VideoPlayerController implements RecorderListener {
    public Activity activityRef;
    public int requestCode;
    public PlayerCallback playerCallback;
    public PlayerState playerState;
    public Uri videoUri;

    public void playVideo(String path, boolean success, boolean hasAudio, boolean hasVideo, String message) {
        // The callback must be a VideoCameraHost or this cast throws before the path is
        // checked.
        OldVideoCamera videoCamera = ((VideoCameraHost) playerCallback).camera;
        if (path != null && !path.isEmpty()) {
            File file = FileUtils.getFileByPath(path);
            // Directories count their contents; a missing path or non-regular file gives -1 and a
            // null file 0, so only a non-empty file reaches playback.
            long length = file == null ? 0L
                    : file.isDirectory() ? FileUtils.getLength(file)
                    : !(file.exists() && file.isFile()) ? -1L : file.length();
            if (length > 0L) {
                // The stored Uri, not the path, is what the player opens.
                videoCamera.selectedUri = videoUri;
                TextView nameView = videoCamera.songName;
                // File name without folder and extension
                String name;
                if (StringUtils.isSpace(path)) {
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
                videoCamera.deleteSongButton.setVisibility(View.VISIBLE);
                Uri uri = videoCamera.selectedUri;
                // A new player replaces the field each time; the previous one is released first.
                if (videoCamera.mediaPlayer != null) {
                    videoCamera.mediaPlayer.release();
                }
                MediaPlayer player = videoCamera.mediaPlayer = new MediaPlayer();
                // Failures are only logged; a song that cannot be opened leaves no player.
                try {
                    player.setDataSource(videoCamera, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                    videoCamera.mediaPlayer = null;
                    return;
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
