/*
 * Robolectric tests of picking a song on the camera screen. The add-song button starts the system
 * audio picker, a test answers it with a Uri, and the screen resolves that Uri to a file, copying
 * content that has no path into the cache. The screen then plays the file looping under its file
 * name and releases the player on delete, on a second pick or on back. One content provider
 * answers for the media store and for the documents authorities, with static path and name fields
 * that tests set before a pick.
 */
package maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;
import picker.UriResolver;

@RunWith(RobolectricTestRunner.class)
public class SongTest {
    /**
     * The platform's documents authorities for media, external storage and downloads; each test
     * registers only the one it needs.
     */
    private static final String MEDIA = "com.android.providers.media.documents";
    private static final String EXTERNAL = "com.android.externalstorage.documents";
    private static final String DOWNLOADS = "com.android.providers.downloads.documents";
    private ActivityController<OldVideoCamera> controller;
    private OldVideoCamera screen;

    /** The device's providers: "_id=?" answers "_data" of song 42; documents have the display name. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so a test can set them before the provider answers: path is the _data value of
         * the media row with id 42, and name is the display name, or null for none.
         */
        static String path;
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has the caller's columns and at most one row: _id=? with 42 gives the
            // path, a display-name query gives name when it is set, and anything else, such as id
            // 41, gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("_id=?".equals(selection) && "42".equals(args[0])) {
                cursor.addRow(new Object[]{path});
            } else if (OpenableColumns.DISPLAY_NAME.equals(projection[0]) && name != null) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() {
        // Both are static and outlive a test, so they are cleared first; path is not cleared,
        // because only id 42 reads it and the test using it sets it beforehand.
        UriResolver.lastError = null;
        MediaProvider.name = null;
        // The controller is kept so the lifecycle test can pause and resume the screen.
        controller = TestScreens.cameraController();
        screen = controller.get();
        // Makes the mp3 extension look up as audio/mpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // Queries on media store Uris now reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Players act as on a device: a call in a wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** The device's documents provider for the authority. */
    private void documentsProvider(String authority) {
        // Publishes MediaProvider under the given authority with the documents-provider intent
        // filter, so the platform's document-Uri check accepts Uris built for that authority.
        ComponentName name = new ComponentName(screen.getPackageName(), MediaProvider.class.getName());
        ProviderInfo info = shadowOf(screen.getPackageManager()).addProviderIfNotPresent(name);
        info.authority = authority;
        shadowOf(screen.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(screen.getPackageManager()).addIntentFilterForProvider(name, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    private File song(File folder, String name) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Picks the Uri in the audio picker; the player can open it. */
    private void pick(Uri uri) {
        // ShadowMediaPlayer only opens data sources it knows, so the Uri is registered with a 1000
        // ms duration and no preparation delay before the pick.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen.addSongButton.performClick();
        // Answers the activity the click started with RESULT_OK and the Uri as data, as the system
        // picker would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void addSongStartsTheAudioPickerWithTheCurrentRequestCode() {
        screen.addSongButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());
        // The picker is started with request code 0, while the video player keeps 1998 in its own
        // field and is itself the sink of its player state.
        assertEquals(0, picker.requestCode);
        assertEquals(1998, screen.videoPlayer.requestCode);
        assertSame(screen.videoPlayer, screen.videoPlayer.playerState.sink);
    }

    @Test
    public void aPickedFilePlaysLoopingUnderItsNameAndDeleteRemovesIt() throws Exception {
        pick(Uri.fromFile(song(screen.getCacheDir(), "my.song.mp3")));
        // Only the last extension is dropped, so my.song.mp3 shows as my.song.
        assertEquals("my.song", screen.songName.getText().toString());
        assertEquals(View.VISIBLE, screen.deleteSongButton.getVisibility());
        assertTrue(screen.mediaPlayer.isPlaying());
        assertTrue(screen.mediaPlayer.isLooping());
        MediaPlayer player = screen.mediaPlayer;

        screen.deleteSongButton.performClick();
        // Delete releases the player, which puts its shadow in END, then clears the field and
        // restores the add-song label.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(screen.mediaPlayer);
        assertEquals(screen.getString(R.string.click_to_add_song), screen.songName.getText().toString());
        assertEquals(View.GONE, screen.deleteSongButton.getVisibility());
        // Recording still starts with no song; the stopwatch timer is cancelled so it does not
        // keep running.
        screen.recordButton.performClick();
        assertTrue(screen.isRecording);
        screen.stopwatchState.timer.cancel();
    }

    @Test
    public void aSecondSongReplacesTheFirstOne() throws Exception {
        pick(Uri.fromFile(song(screen.getCacheDir(), "one.mp3")));
        MediaPlayer first = screen.mediaPlayer;
        pick(Uri.fromFile(song(screen.getCacheDir(), "two.mp3")));
        // Picking again releases the first player before the second one plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void aSongThePlayerCannotOpenIsNotPlayed() throws Exception {
        Uri uri = Uri.fromFile(song(screen.getCacheDir(), "broken.mp3"));
        // Setting the data source for this Uri throws, so the screen must not keep a player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(screen, uri), new IOException("unreadable"));
        pick(uri);
        assertNull(screen.mediaPlayer);
    }

    @Test
    public void aContentUriWithoutAPathIsCopiedOnce() throws Exception {
        Uri uri = Uri.parse("content://cloud.songs/7");
        // This content Uri has no file behind it, so its two bytes come only from the resolver
        // stream.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{5, 6}));
        pick(uri);
        // The resolver records dataReturnedNull and copies the stream into a cache file named
        // song; its 2-byte length shows the whole stream arrived, the label uses that name and the
        // player state flags the null.
        assertEquals("dataReturnedNull", UriResolver.lastError);
        assertEquals("song", screen.songName.getText().toString());
        assertEquals(2, new File(screen.getCacheDir(), "song").length());
        assertTrue(screen.videoPlayer.playerState.nullReported);
    }

    @Test
    public void aPrimaryStorageDocumentPlaysFromExternalStorage() throws Exception {
        // primary:Music/tune.mp3 resolves against the external storage root, so the file is
        // written there.
        song(Environment.getExternalStorageDirectory(), "Music/tune.mp3");
        documentsProvider(EXTERNAL);
        pick(DocumentsContract.buildDocumentUri(EXTERNAL, "primary:Music/tune.mp3"));
        assertEquals("tune", screen.songName.getText().toString());
    }

    @Test
    public void aMediaDocumentIsLookedUpByItsId() throws Exception {
        // audio:42 is looked up in the media store by _id, which returns this path.
        MediaProvider.path = song(screen.getFilesDir(), "from-store.mp3").getPath();
        documentsProvider(MEDIA);
        pick(DocumentsContract.buildDocumentUri(MEDIA, "audio:42"));
        assertEquals("from-store", screen.songName.getText().toString());
    }

    @Test
    public void aRawDownloadKeepsItsFoldersBelowDownload() throws Exception {
        // The raw path keeps the a/b folders below Download, and the provider also answers the
        // display name x.mp3.
        song(Environment.getExternalStorageDirectory(), "Download/a/b/x.mp3");
        MediaProvider.name = "x.mp3";
        documentsProvider(DOWNLOADS);
        pick(DocumentsContract.buildDocumentUri(DOWNLOADS, "raw:/storage/emulated/0/Download/a/b/x.mp3"));
        assertEquals("x", screen.songName.getText().toString());
    }

    @Test
    public void aRawDownloadWithoutANamePlaysFromItsPath() throws Exception {
        File file = song(Environment.getExternalStorageDirectory(), "Download/y.mp3");
        // name is still null here, so the display-name query comes back empty and the raw path
        // alone must find the file.
        documentsProvider(DOWNLOADS);
        pick(DocumentsContract.buildDocumentUri(DOWNLOADS, "raw:" + file.getPath()));
        assertEquals("y", screen.songName.getText().toString());
    }

    @Test
    public void aMediaDocumentThatIsNotFoundPlaysNothing() {
        documentsProvider(MEDIA);
        // Id 41 finds no row, so nothing plays and the label keeps its add-song text.
        pick(DocumentsContract.buildDocumentUri(MEDIA, "audio:41"));
        assertEquals(screen.getString(R.string.click_to_add_song), screen.songName.getText().toString());
        assertNull(screen.mediaPlayer);
    }

    @Test
    public void aCancelledPickSaysNoSongWasSelected() {
        screen.addSongButton.performClick();
        // A cancelled result with no data makes the screen show the no-media toast.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.no_media_selected), TestScreens.toast());
    }

    @Test
    public void backStopsAPlayingSongFirstAndPauseAndResumeFollowTheScreen() throws Exception {
        pick(Uri.fromFile(song(screen.getCacheDir(), "a.mp3")));
        MediaPlayer player = screen.mediaPlayer;
        // Pausing the screen pauses the song, and resuming starts it again.
        controller.pause();
        assertFalse(screen.mediaPlayer.isPlaying());
        controller.resume();
        assertTrue(screen.mediaPlayer.isPlaying());
        // The first back only stops and releases the playing song; with no song left, the second
        // back finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(screen.mediaPlayer);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
