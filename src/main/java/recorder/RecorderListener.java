package recorder;

/**
 * Receives the file that a picked song resolved to, or the reason there is none.
 */
public interface RecorderListener {
    /**
     * When success is false, message carries the reason there is no file.
     */
    void playVideo(String path, boolean success, boolean hasAudio, boolean hasVideo, String message);
}
