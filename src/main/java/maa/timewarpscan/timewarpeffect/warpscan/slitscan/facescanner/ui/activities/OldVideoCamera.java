/*
 * Drives a full-screen camera screen that records the camera preview through a render pipeline and
 * can also load a picked media file for playback. onCreate must run first: it finds the views,
 * fixes the output file under the public Movies/TimeWarpScan folder, builds the dialogs and gives
 * every button a shared click listener class with its own code. Each onResume calls openCamera,
 * which opens and configures the camera, moves the view's pipeline onto a new preview source,
 * attaches the renderer and recording stages, and binds a RecordingCallback to whichever
 * CallbackFilter it finds. onPause releases the camera, and onActivityResult turns a picked Uri
 * into a file path and hands it to the video player's state.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import base.BaseActivity;

import wrappers.LocaleWrapper;

import app.config.AppConfig;

import app.camera.ui.OldVideoCameraClickListener;
import app.camera.ui.VideoCameraHost;
import app.dialogs.AdManager;
import app.dialogs.ColorPickerDialog;
import app.dialogs.RatingPrompter;
import app.render.CallbackFilter;
import app.render.VideoEffectTask;
import app.ui.FacebookInterstitialLoader;
import app.ui.StopwatchState;
import app.ui.VideoPlayerController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.utils.ezfilter.core.environment.SurfaceFitView;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.utils.ezfilter.core.environment.ViewportState;

import picker.PlayerState;
import picker.StoragePaths;
import picker.UriResolver;

import preview.CameraPreviewSource;

import pipeline.FrameRenderer;
import pipeline.RenderFilter;
import pipeline.RenderNode;
import pipeline.RenderPipeline;
import pipeline.SourceNode;

@SuppressWarnings("deprecation")
public class OldVideoCamera extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public TextView timeView, songName;
    public ImageView recordIcon, deleteSongButton, recordButton, settingsButton,
            switchCameraButton;
    public LinearLayout addSongButton;
    public SurfaceFitView renderView;
    public RenderPipeline renderPipeline;
    public CallbackFilter recorder;
    public RenderFilter effectRenderer, activeEffect;
    public RenderFilter defaultEffect = new RenderFilter();
    /**
     * openCamera gives the recorder its own new RecordingCallback, not this instance.
     */
    public RecordingCallback recordingListener = new RecordingCallback(this);
    public AdManager adManager;
    public ColorPickerDialog colorPickerDialog;
    public RatingPrompter ratingPrompter;
    public MediaPlayer mediaPlayer;
    /**
     * Starts as null.
     */
    public Uri selectedUri;
    public boolean isRecording;
    /**
     * lineColor starts as a comma-separated list of four numbers; outputPath is fixed once in
     * onCreate.
     */
    public String lineColor, outputPath;
    /**
     * cameraFacing is used directly as the camera id for Camera.open and Camera.getCameraInfo.
     */
    public int cameraFacing, speed, width;
    public Camera camera;
    public FacebookInterstitialLoader interstitialLoader;
    public StopwatchState stopwatchState;
    public VideoPlayerController videoPlayer;
    public OrientationListener orientationListener;
    /**
     * Holds the last snapped device orientation in degrees (0, 90, 180 or 270). As an int field it
     * starts at 0, not ORIENTATION_UNKNOWN, so the first reading is measured against 0.
     */
    public int lastOrientation;
    /**
     * Only the portrait branch of openCamera writes this, always setting it to true. The landscape
     * branch leaves it alone, so a value from an earlier call carries over.
     */
    public boolean swapDimensions;

    /**
     * Sets the defaults that the first openCamera call and the other screens read: front camera,
     * not recording, no picked Uri.
     */
    public OldVideoCamera() {
        this.selectedUri = null;
        this.isRecording = false;
        // openCamera uses this both as camera id and in its comparison with the front facing.
        this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        this.swapDimensions = false;
        this.speed = 2;
        this.width = 9;
        this.lineColor = "0.4, 1.0, 0.85,1.0";
    }

    /**
     * Wraps the base context in a LocaleWrapper (second argument null) before the activity uses
     * it, so resources resolve through the wrapper.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new LocaleWrapper(newBase, null));
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after setContentView, and openCamera in onResume relies on
        // renderView, renderPipeline and effectRenderer having been set here.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_camera);
        interstitialLoader = new FacebookInterstitialLoader(this);
        adManager = new AdManager(getApplicationContext(), this);
        stopwatchState = new StopwatchState();
        switchCameraButton = findViewById(R.id.switchCamera);
        addSongButton = findViewById(R.id.addSong);
        videoPlayer = new VideoPlayerController();
        renderPipeline = new RenderPipeline();
        renderView = findViewById(R.id.render_view);
        renderView.setScaleType(ViewportState.ScaleType.CENTER_CROP);
        renderView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        orientationListener = new OrientationListener(this);
        songName = findViewById(R.id.songName);
        songName.setMovementMethod(LinkMovementMethod.getInstance());
        songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songName.setSelected(true);
        songName.setSingleLine(true);
        recordIcon = findViewById(R.id.redCircle);
        settingsButton = findViewById(R.id.settings);
        deleteSongButton = findViewById(R.id.deleteSong);
        recordButton = findViewById(R.id.recordBtn);
        timeView = findViewById(R.id.timer);
        // The name is fixed when the activity is created, as TWS followed by the current time in
        // milliseconds. Every recording made by this instance therefore targets the same
        // outputPath.
        String fileName = "TWS" + System.currentTimeMillis() + ".mp4";
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES + "/TimeWarpScan");
        // Makes the folder if it is missing; the boolean result is ignored, so a failure only
        // shows up when the file is written.
        FileUtils.createOrExistsDir(dir);
        outputPath = new File(dir, fileName).getAbsolutePath();
        effectRenderer = new RenderFilter();
        colorPickerDialog = new ColorPickerDialog(getApplicationContext(), this);
        ratingPrompter = new RatingPrompter(getApplicationContext(), this);

        // Handler() binds to the calling thread's looper, which is the main thread in onCreate, so
        // LayoutRequest code 1 runs there 1.5 seconds later.
        new Handler().postDelayed(new LayoutRequest(this, 1), 1500);
        // Each of the six views gets the same listener class with a distinct code from 0 to 5,
        // paired with the view it is set on, so a code and its view must be changed together.
        switchCameraButton.setOnClickListener(new OldVideoCameraClickListener(this, 0));

        songName.setOnClickListener(new OldVideoCameraClickListener(this, 1));

        addSongButton.setOnClickListener(new OldVideoCameraClickListener(this, 2));

        deleteSongButton.setOnClickListener(new OldVideoCameraClickListener(this, 3));

        recordButton.setOnClickListener(new OldVideoCameraClickListener(this, 4));
        settingsButton.setOnClickListener(new OldVideoCameraClickListener(this, 5));
    }

    /**
     * Keeps the outer lastOrientation at a multiple of 90 degrees. It ignores small movements, so
     * the value changes only after the device turns at least 50 degrees from the last snapped
     * angle.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // The sensor reports ORIENTATION_UNKNOWN when the device lies flat; such readings
            // leave the stored angle unchanged.
            if (rotation == ORIENTATION_UNKNOWN) {
                return;
            }
            boolean newUpdate;
            int lastOrientation = OldVideoCamera.this.lastOrientation;
            if (lastOrientation == ORIENTATION_UNKNOWN) {
                newUpdate = true;
            } else {
                final int diff = Math.abs(rotation - lastOrientation);
                // The shorter way around the circle is used, so 350 against 0 counts as 10 degrees
                // and does not trigger an update.
                newUpdate = Math.min(diff, 360 - diff) >= 50;
            }
            if (newUpdate) {
                // Snap to the nearest multiple of 90 degrees
                rotation = (rotation + 45) / 90 * 90;
                // (rotation + 45) / 90 * 90 rounds to the nearest quarter turn using integer
                // division, and % 360 folds 360 back to 0. For example, 60 gives 105 / 90 = 1,
                // which is 90, and 340 gives 385 / 90 = 4, which is 360 and then 0.
                rotation = rotation % 360;
                OldVideoCamera.this.lastOrientation = rotation;
            }
        }
    }

    /**
     * Opens the camera with the id facing and sets rotation and orientation for portrait or
     * landscape. It picks a preview size matching the capped display, applies the parameters, and
     * rebuilds the view's render pipeline around a new CameraPreviewSource. The rotation branch
     * reads the cameraFacing field, not the argument, so callers must pass a value equal to
     * cameraFacing, as onResume does.
     */
    public final void openCamera(int facing) {
        // Anything other than landscape, including undefined, is treated as portrait.
        final boolean isPortrait = getResources()
                .getConfiguration()
                .orientation != Configuration.ORIENTATION_LANDSCAPE;
        int cameraId = facing;
        // Camera.open throws a RuntimeException if the camera is in use. onPause releases it so
        // the next onResume can open it again.
        camera = Camera.open(cameraId);
        Camera.Parameters cameraParameters = camera.getParameters();
        if (isPortrait) {
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraFacing, info);
            int rotation;
            cameraParameters.set("orientation", "portrait");
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front camera gets a rotation parameter of 270 and the back camera 90. Both
                // set swapDimensions, because a portrait display has its long side vertical while
                // camera sizes are given long side first.
                cameraParameters.set("rotation", 270);
                swapDimensions = true;
                // For the front camera the sensor angle is subtracted from 360; a sensor mounted
                // at 270 gives a display orientation of 90.
                rotation = 360 - info.orientation;
            } else { // back-facing
                cameraParameters.set("rotation", 90);
                swapDimensions = true;
                rotation = info.orientation;
            }
            camera.setDisplayOrientation(rotation);
            renderView.setRotation(0);
        } else {
            cameraParameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
            renderView.setRotation(1);
        }

        Point displaySize = new Point();
        getWindowManager().getDefaultDisplay().getSize(displaySize);
        // Traced on a 1080x2340 portrait display: the swap gives 2340x1080, then the caps give
        // 1920x1080. The target ratio is then about 1.78.
        int width = displaySize.x;
        int height = displaySize.y;
        if (swapDimensions) {
            int previousWidth = width;
            width = height;
            height = previousWidth;
        }
        width = Math.min(width, 1920);
        height = Math.min(height, 1080);

        // Get the nearest camera picture size for the display size
        final double dropThreshold = 0.10;

        List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
        double displayRatio = (double) width / (double) height;
        Camera.Size nearestSize = null;
        if (supportedPictureSizes != null) {
            // The chosen size is also the preview size, so only sizes the camera can preview count.
            supportedPictureSizes.retainAll(cameraParameters.getSupportedPreviewSizes());
            double minDiffH = Double.MAX_VALUE;
            for (Camera.Size size : supportedPictureSizes) {
                double cameraRatio = (double) size.width / (double) size.height;
                if (Math.abs(cameraRatio - displayRatio) > dropThreshold) {
                    continue;
                }
                // Among sizes within the ratio tolerance, the one whose height is closest to the
                // target wins. The strict comparison keeps the earlier size on a tie.
                if (Math.abs(size.height - height) < minDiffH) {
                    nearestSize = size;
                    minDiffH = Math.abs(size.height - height);
                }
            }

            // When no size is within the ratio tolerance, the ratio is ignored and only the
            // closest height decides.
            if( nearestSize == null ) {
                double minDiff = Double.MAX_VALUE;
                for (Camera.Size size : supportedPictureSizes) {
                    if (Math.abs(size.height - height) < minDiff) {
                        nearestSize = size;
                        minDiff = Math.abs(size.height - height);
                    }
                }
            }
        }

        // nearestSize is set only when the camera reports picture sizes that it can also preview.
        AppConfig.previewHeight = nearestSize.height;
        AppConfig.previewWidth = nearestSize.width;

        // Preview and picture use the same size, which is why the candidates were limited to sizes
        // present in both lists.
        cameraParameters.setPreviewSize((int) AppConfig.previewWidth, (int) AppConfig.previewHeight);
        cameraParameters.setPictureSize((int) AppConfig.previewWidth, (int) AppConfig.previewHeight);
        cameraParameters.setJpegQuality(100);

        List<String> flashModes;
        // Flash and focus modes are set only when the camera lists them, because
        // Camera.setParameters throws a RuntimeException on unsupported values.
        if ((flashModes = cameraParameters.getSupportedFlashModes()) != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }

        List<String> focusModes;
        // Continuous-picture focus is set when supported.
        if ((focusModes = cameraParameters.getSupportedFocusModes()) != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // All parameter changes take effect here in one call; before this, the edits exist only in
        // the Parameters object.
        camera.setParameters(cameraParameters);
        // Height is passed before width, the reverse of the setPreviewSize order. The
        // renderPipeline field is replaced by the view's pipeline near the end of this method.
        renderPipeline.updateSize((int) AppConfig.previewHeight, (int) AppConfig.previewWidth);


        // Create preview nodes etc
        // Reads back the preview size the camera holds after setParameters, and uses it for the
        // source node and aspect ratio.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // On this new list the contains check always passes, so renderFilters holds effectRenderer
        // alone, or nothing when it is null.
        List<RenderFilter> renderFilters = new ArrayList<>();
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        if (effectRenderer != null && !renderFilters.contains(effectRenderer)) {
            renderFilters.add(effectRenderer);
        }

        final SurfaceFitView surfaceView = renderView;
        final RenderPipeline tempPipeline = surfaceView.getRenderPipeline();
        if (tempPipeline != null) {
            // Clears whatever the view's pipeline held from an earlier openCamera call before new
            // nodes are attached.
            tempPipeline.clear();
        }

        // Move the existing targets over to the new camera source
        final SourceNode previewSource = new CameraPreviewSource(surfaceView, camera, size);
        final RenderPipeline viewPipeline = surfaceView.pipeline;
        synchronized (viewPipeline) {
            SourceNode currentSource = viewPipeline.source;
            if (currentSource != previewSource) {
                if (currentSource != null) {
                    synchronized (currentSource.targets) {
                        for (RenderNode target : viewPipeline.source.targets) {
                            // Each target of the old source is re-attached to the new one before
                            // the old source is released and removed, so downstream nodes keep
                            // receiving frames.
                            previewSource.addTarget(target);
                        }
                    }
                    viewPipeline.source.release();
                    viewPipeline.removeNode(viewPipeline.source);
                    viewPipeline.source = previewSource;
                } else {
                    // With no earlier source, each renderer already in the pipeline becomes a
                    // target of the preview source.
                    viewPipeline.source = previewSource;
                    synchronized (viewPipeline.renderers) {
                        for (FrameRenderer renderer : viewPipeline.renderers) {
                            viewPipeline.source.addTarget(renderer);
                        }
                    }
                }
            }
        }

        final RenderPipeline newPipeline = surfaceView.getRenderPipeline();
        // Height over width of the applied preview size; 1920x1080 gives 1080 / 1920 = 0.5625. A
        // zero height gives 0 and throws below.
        float aspect = size.height * 1.0f / size.width;
        final ViewportState viewport = surfaceView.viewport;
        if (aspect <= 0.0) {
            throw new IllegalArgumentException();
        }
        final boolean update;
        // The viewport is recalculated only when the aspect ratio or either angle differs from the
        // values being set. The result of recalculate decides whether a layout request is posted.
        if (viewport.aspectRatio == aspect && viewport.rotation == 0 && viewport.orientation == 0) {
            update = false;
        } else {
            viewport.aspectRatio = aspect;
            viewport.rotation = 0;
            viewport.orientation = 0;
            update = viewport.recalculate(0, 0);
        }
        final RenderPipeline sizedPipeline = surfaceView.pipeline;
        if (sizedPipeline != null) {
            // The pipeline takes its size from the view's preview dimensions after the viewport
            // has been updated.
            sizedPipeline.updateSize(surfaceView.getPreviewWidth(), surfaceView.getPreviewHeight());
        }
        surfaceView.refresh();

        if (newPipeline != null) {
            // The pipeline is reset and then rebuilt in a fixed order: renderer, recording task
            // writing to outputPath, the filters, and finally enabled.
            newPipeline.reset();
            newPipeline.attach(new FrameRenderer());
            // Output recording stage
            newPipeline.attach(new VideoEffectTask(outputPath, true, true));
            for (RenderFilter filter : renderFilters) {
                newPipeline.addFilter(filter);
            }
            newPipeline.enabled = true;
        }
        if (update) {
            // The request goes through the main-looper handler, so LayoutRequest code 4 runs on
            // the main thread whichever thread calls this method.
            mainHandler.post(new LayoutRequest(surfaceView, 4));
        }

        // From here on, renderPipeline points at the view's own pipeline instead of the one made
        // in onCreate.
        renderPipeline = newPipeline;

        // If several renderers are CallbackFilters, the last one wins. If none is, recorder keeps
        // its previous value.
        for (FrameRenderer renderer : newPipeline.renderers) {
            if (renderer instanceof CallbackFilter) {
                recorder = (CallbackFilter) renderer;
            }
        }
        // Each call installs a new RecordingCallback, so the recorder of the current pipeline
        // reports to this activity.
        recorder.setListener(new RecordingCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);

        if (resultCode == RESULT_OK) {
            final VideoPlayerController controller = videoPlayer;
            // The host callback is set before resolution starts, so it is in place whichever
            // branch begins playback.
            controller.playerCallback = new VideoCameraHost(this);
            Uri uri = intentData.getData();
            if (uri != null) {
                PlayerState playerState = controller.playerState;
                if (playerState != null) {
                    controller.videoUri = uri;
                    String documentId = null;
                    try {
                        // getDocumentId throws for Uris that are not document Uris; the exception
                        // is swallowed and documentId stays null.
                        documentId = DocumentsContract.getDocumentId(uri);
                    } catch (Exception ignored) {}

                    // Uris from these cloud provider authorities are never resolved to a path;
                    // they are flagged and passed to handleUri directly.
                    if (String.valueOf(uri).toLowerCase().contains("com.microsoft.skydrive.content") ||
                            String.valueOf(uri).toLowerCase().contains("content://com.dropbox.") ||
                            String.valueOf(uri).toLowerCase().contains("com.google.android.apps")) {
                        playerState.isDropbox = true;
                        playerState.handleUri(uri);
                    } else if (documentId != null && documentId.startsWith("msf")) {
                        String fileName = UriResolver.getFileName(playerState.context, uri);
                        try {
                            // The display name is first looked for directly under the public
                            // Download folder.
                            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName);
                            if (file.exists()) {
                                playerState.sink.playVideo(file.getAbsolutePath(), false, false, true, "");
                            } else if (playerState.canUseProc) {
                                boolean pathFound = false;
                                try {
                                    // The open file descriptor is reached through the process's fd
                                    // table; for example, pid 1234 and fd 57 give
                                    // /proc/1234/fd/57. The path is used only if the file exists
                                    // and is both readable and writable.
                                    String path = "/proc/" + android.os.Process.myPid() + "/fd/";
                                    ParcelFileDescriptor descriptor = playerState.context.getContentResolver().openFileDescriptor(uri, "r");
                                    int fd = descriptor.getFd();
                                    path += fd;
                                    File file1 = new File(path);
                                    if (file1.exists() && (file1.canRead() && file1.canWrite())) {
                                        playerState.sink.playVideo(file1.getAbsolutePath(), false, false, true, "");
                                        pathFound = true;
                                    }
                                    descriptor.close();
                                } catch (Exception ignored) {}

                                // When no /proc path works, or the step throws, the Uri goes to
                                // handleUri with useFallback set.
                                if (!pathFound) {
                                    playerState.useFallback = true;
                                    playerState.handleUri(uri);
                                }
                            } else {
                                playerState.useFallback = true;
                                playerState.handleUri(uri);
                            }
                        } catch (Exception ignored1) {
                            playerState.useFallback = true;
                            playerState.handleUri(uri);
                        }
                    } else {
                        String imagePath = null;
                        Context context = playerState.context;
                        String selection = "_id=?";
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Each document provider and each Uri scheme has its own way to rebuild a
                        // file path into imagePath. Any branch may leave it null, which the checks
                        // after the branches handle.
                        if (DocumentsContract.isDocumentUri(context, uri)) {
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                String docId = DocumentsContract.getDocumentId(uri);
                                // Document ids have the form volume:relative path;
                                // "primary:Movies/a.mp4" becomes the external storage directory
                                // followed by /Movies/a.mp4.
                                String[] split = docId.split(":");
                                String volumeId = split[0];
                                if ("primary".equalsIgnoreCase(volumeId)) {
                                    if (split.length > 1) {
                                        imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                                    } else {
                                        imagePath = Environment.getExternalStorageDirectory() + "/";
                                    }
                                } else if (new File("storage/" + docId.replace(":", "/")).exists()) {
                                    // A secondary volume such as "ABCD-1234:DCIM/x.mp4" maps to
                                    // /storage/ABCD-1234/DCIM/x.mp4 when that file is found.
                                    imagePath = "/storage/" + docId.replace(":", "/");
                                } else {
                                    // Otherwise the relative part is tried under each known
                                    // storage root, and the first existing path wins.
                                    String primaryExternalStorage = StoragePaths.primaryExternalStorage;
                                    Set<String> storageRoots = new HashSet<>();

                                    if (!TextUtils.isEmpty(StoragePaths.customRoot)) {
                                        String root = StoragePaths.customRoot;
                                        final String rootBase = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        final String rootSeparator = File.separator;
                                        // Only an all-digit last segment is appended, so for
                                        // /storage/emulated/0 the root becomes the custom root
                                        // followed by /0.
                                        String[] parts = rootBase.split(rootSeparator);
                                        String lastPart = parts[parts.length - 1];
                                        if (TextUtils.isEmpty(lastPart) || !TextUtils.isDigitsOnly(lastPart)) {
                                            lastPart = "";
                                        }
                                        if (!TextUtils.isEmpty(lastPart)) {
                                            root += rootSeparator + lastPart;
                                        }
                                        storageRoots.add(root);
                                    } else {
                                        Set<String> roots = new HashSet<>();
                                        if (sdkInt >= Build.VERSION_CODES.M) {
                                            for (File f : context.getExternalFilesDirs(null)) {
                                                if (f != null) {
                                                    String absolutePath = f.getAbsolutePath();
                                                    // Assumes a path like
                                                    // /storage/ABCD-1234/Android/data/…, where 9 is the
                                                    // length of "/storage/". That path gives ABCD-1234/,
                                                    // then ABCD-1234; the emulated internal volume gives
                                                    // "emulated" and is skipped.
                                                    String rootDir = absolutePath.substring(9, absolutePath.indexOf("Android/data"));
                                                    String rootDir2 = rootDir.substring(rootDir.indexOf("/storage/") + 1);
                                                    String finalRoot = rootDir2.substring(0, rootDir2.indexOf("/"));
                                                    if (!finalRoot.equals("emulated")) {
                                                        roots.add(finalRoot);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(primaryExternalStorage)) {
                                                List<String> general = new ArrayList<>();
                                                // Below Android M, the default candidates that exist
                                                // on disk are used, unless a primary external
                                                // storage path is set.
                                                for (String path : StoragePaths.defaultStorageCandidates) {
                                                    File rootDir = new File(path);
                                                    if (rootDir.exists()) {
                                                        general.add(path);
                                                    }
                                                }
                                                roots.addAll(general);
                                            } else {
                                                roots.add(primaryExternalStorage);
                                            }

                                        }
                                        storageRoots.addAll(roots);
                                    }

                                    String extraStorage = StoragePaths.extraStorage;
                                    // Extra roots are split on File.pathSeparator, which is ":" on
                                    // Android.
                                    Collections.addAll(storageRoots, !TextUtils.isEmpty(extraStorage) && extraStorage != null ? extraStorage.split(File.pathSeparator) : new String[]{});

                                    String[] rootPaths = storageRoots.toArray(new String[storageRoots.size()]);
                                    String filePath1 = "";
                                    // Roots come from a HashSet, so the order they are tried in is
                                    // unspecified. If no candidate exists, filePath1 keeps the
                                    // last one tried.
                                    for (String root : rootPaths) {
                                        if (split[1].startsWith("/")) {
                                            filePath1 = root + split[1];
                                        } else {
                                            filePath1 = root + "/" + split[1];
                                        }
                                        if (new File(filePath1).exists()) break;
                                    }

                                    // For root ABCD-1234 and relative path DCIM/x.mp4, filePath1
                                    // is ABCD-1234/DCIM/x.mp4. It contains the volume id, so
                                    // imagePath becomes storage/ABCD-1234/DCIM/x.mp4; other paths
                                    // get a /storage prefix added.
                                    if (filePath1.contains(volumeId)) {
                                        imagePath = "storage/" + docId.replace(":", "/");
                                    } else {
                                        if (filePath1.startsWith("/storage/") || filePath1.startsWith("storage/")) {
                                            imagePath = filePath1;
                                        } else if (filePath1.startsWith("/")) {
                                            imagePath = "/storage" + filePath1;
                                        } else {
                                            imagePath = "/storage/" + filePath1;
                                        }
                                    }
                                }

                            } else if (String.valueOf(uri).contains("com.android.providers.downloads.documents/document/raw")) {
                                String fileName = UriResolver.getFileName(context, uri);
                                // Only %2F, %20 and %3A are decoded; that is enough to split a raw
                                // download Uri into its folder names.
                                String decodedUri = uri.toString().replace("%2F", "/").replace("%20", " ").replace("%3A", ":");
                                String[] parts = decodedUri.split("/");

                                String extraFilePath = "";

                                // parts[length - 1] is the file name, so folder1 to folder5 are
                                // the one to five folders above it. For …/Download/Clips/a.mp4,
                                // folder2 is Download and extraFilePath becomes Clips/.
                                String folder1 = parts[parts.length - 2];
                                String folder2 = parts[parts.length - 3];
                                String folder3 = parts[parts.length - 4];
                                String folder4 = parts[parts.length - 5];
                                String folder5 = parts[parts.length - 6];

                                if (folder5.equals("Download")) {
                                    extraFilePath = folder4 + "/" + folder3 + "/" + folder2 + "/" + folder1 + "/";
                                } else if (folder4.equals("Download")) {
                                    extraFilePath = folder3 + "/" + folder2 + "/" + folder1 + "/";
                                } else if (folder3.equals("Download")) {
                                    extraFilePath = folder2 + "/" + folder1 + "/";
                                } else if (folder2.equals("Download")) {
                                    extraFilePath = folder1 + "/";
                                }
                                if (fileName != null) {
                                    // The display name is joined with the rebuilt subfolders under
                                    // the public Download folder.
                                    imagePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + extraFilePath + fileName;
                                } else {
                                    String id = DocumentsContract.getDocumentId(uri);
                                    // A "raw:" id carries the file's absolute path; other ids are
                                    // numeric download ids.
                                    if (id.startsWith("raw:")) {
                                        imagePath = id.replaceFirst("raw:", "");
                                    } else {
                                        // A numeric id is looked up in the public downloads table,
                                        // and the path comes from UriResolver.queryData.
                                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                        imagePath = UriResolver.queryData(context, contentUri, null, null);
                                    }
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                // With a display name, the file is assumed to sit directly under
                                // the public Download folder.
                                String fileName = UriResolver.getFileName(context, uri);
                                if (fileName != null) {
                                    imagePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                                } else {
                                    String id = DocumentsContract.getDocumentId(uri);
                                    boolean isfile = false;
                                    // Both a plain "raw:" prefix and its encoded form "raw%3A%2F"
                                    // are accepted, but only when the stripped path exists. Any
                                    // other id falls through to the numeric downloads lookup.
                                    if (id.startsWith("raw:")) {
                                        id = id.replaceFirst("raw:", "");
                                        File fullPath1 = new File(id);
                                        if (fullPath1.exists()) {
                                            imagePath = id;
                                            isfile = true;
                                        }
                                    }
                                    if (!isfile) {
                                        if (id.startsWith("raw%3A%2F")) {
                                            id = id.replaceFirst("raw%3A%2F", "");
                                            File fullPath1 = new File(id);
                                            if (fullPath1.exists()) {
                                                imagePath = id;
                                                isfile = true;
                                            }
                                        } else {
                                            isfile = false;
                                        }
                                    }
                                    if (!isfile) {
                                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                        imagePath = UriResolver.queryData(context, contentUri, null, null);
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                String docId = DocumentsContract.getDocumentId(uri);
                                // Media document ids look like "video:42": the type picks the
                                // MediaStore table, and 42 fills the "_id=?" selection. An unknown
                                // type leaves contentUri null.
                                String[] split = docId.split(":");
                                String s = split[0];

                                Uri contentUri = null;
                                if ("image".equals(s)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                                } else if ("video".equals(s)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                                } else if ("audio".equals(s)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                String[] selectionArgs = new String[]{split[1]};
                                imagePath = UriResolver.queryData(context, contentUri, selection, selectionArgs);
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            String authority = uri.getAuthority();
                            if ("com.google.android.apps.photos.content".equals(authority)) {
                                // For the photos content authority, the last path segment is used
                                // as the path.
                                imagePath = uri.getLastPathSegment();
                            } else {
                                String path = UriResolver.queryData(context, uri, null, null);
                                if (path == null) {
                                    // A null _data lookup records "dataReturnedNull" in lastError,
                                    // and the empty-path check below uses it to choose a forced
                                    // copy.
                                    UriResolver.lastError = "dataReturnedNull";
                                }
                                imagePath = UriResolver.queryData(context, uri, null, null);
                            }
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            imagePath = uri.getPath();
                        }
                        // Takes the text after the last dot, or the whole string if there is none;
                        // a null path gives "null". For example, /x/a.mp4 gives "mp4".
                        String ext = String.valueOf(imagePath).substring(String.valueOf(imagePath).lastIndexOf(".") + 1);

                        // Despite its name, this holds a file extension mapped from the resolver's
                        // MIME type, such as "mp4" for video/mp4. It is null when the type is
                        // unknown.
                        String mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(playerState.context.getContentResolver().getType(uri));

                        if (imagePath == null || imagePath.equals("")) {
                            // nullReported limits the forced-copy retry to one per PlayerState.
                            // After that, or when lastError matches none of the three known
                            // errors, the sink gets the empty path with the error text.
                            if (!playerState.nullReported) {
                                playerState.nullReported = true;
                                if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                                    if (UriResolver.lastError != null && UriResolver.lastError.equals("dataReturnedNull")) {
                                        playerState.forceCopy = true;
                                        playerState.handleUri(uri);
                                        return;
                                    }
                                    if (UriResolver.lastError != null && UriResolver.lastError.contains("column '_data' does not exist")) {
                                        playerState.forceCopy = true;
                                        playerState.handleUri(uri);
                                        return;
                                    }
                                    if (UriResolver.lastError != null && UriResolver.lastError.equals("uri")) {
                                        playerState.forceCopy = true;
                                        playerState.handleUri(uri);
                                        return;
                                    }
                                }
                            }
                            // No usable path, hand over the last resolver error
                            playerState.sink.playVideo(imagePath, false, false, false, UriResolver.lastError);
                        } else if (ext.equals("jpeg") || ext.equals(mimeType) || uri.getScheme() == null || !uri.getScheme().equals("content")) {
                            playerState.sink.playVideo(imagePath, false, false, true, "");
                        } else {

                            playerState.forceCopy = true;
                            playerState.handleUri(uri);
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            ToastUtils.showShort(StringUtils.getString(R.string.no_media_selected));
        }
    }

    @Override
    public void onBackPressed() {
        // A press while the song is playing only stops and releases the player. A paused or
        // missing player lets the press finish the activity.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        } else
            finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause so other apps can open it. onResume opens it again
        // through openCamera.
        orientationListener.disable();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera that cameraFacing names and resumes a song that was paused in
        // onPause.
        orientationListener.enable();
        openCamera(this.cameraFacing);
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are hidden, the ad is destroyed and the song's player released so none
        // outlive the activity.
        if (this.adManager != null && this.adManager.isVisible()) {
            this.adManager.hide();
        }
        if (this.colorPickerDialog != null && this.colorPickerDialog.isVisible()) {
            this.colorPickerDialog.hide();
        }
        if (this.ratingPrompter != null && this.ratingPrompter.isVisible()) {
            this.ratingPrompter.hide();
        }
        if (interstitialLoader != null) {
            if (interstitialLoader.interstitialAd != null) {
                interstitialLoader.interstitialAd.destroy();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
