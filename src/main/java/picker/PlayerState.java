package picker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

import recorder.RecorderListener;

/**
 * One song pick: how its Uri is being resolved, and the sink that gets the resulting file path.
 */
public class PlayerState {
    public final Context context;
    public final RecorderListener sink;
    public boolean isDropbox;
    public boolean canUseProc;
    public boolean useFallback;
    public boolean forceCopy;
    public boolean nullReported;

    /**
     * The activity is not kept.
     */
    public PlayerState(Context context, RecorderListener sink, Activity activity) {
        this.context = context;
        this.sink = sink;
    }

    /**
     * For a Uri with no usable file path: copies its content into the app's cache, under the name
     * the provider gives, and hands that file to the sink. A failed copy passes the reason on.
     */
    public void handleUri(Uri uri) {
        String name = UriResolver.getFileName(context, uri);
        // Without a provider name the copy is called "song", and a copy under the same name
        // overwrites the earlier one in the cache.
        File file = new File(context.getCacheDir(), name != null ? name : "song");
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // A null stream or a failed write reaches the report below carrying whatever lastError
            // already held.
            if (input != null && FileIOUtils.writeFileFromIS(file, input)) {
                sink.playVideo(file.getAbsolutePath(), false, false, true, "");
                return;
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            UriResolver.lastError = String.valueOf(e.getMessage());
        }
        sink.playVideo(null, false, false, false, UriResolver.lastError);
    }
}
