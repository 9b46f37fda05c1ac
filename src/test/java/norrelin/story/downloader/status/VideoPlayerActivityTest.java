/*
 * Tests the video player screen against a SimpleExoPlayer that only records the playlist, current
 * item and play flag, so moving between items is done with seekTo. playerAtB creates three
 * statuses and opens the player at index 1 of their list. The tests check that the playlist starts
 * at the tapped video, that save, share and delete act on the current item, that pausing stops
 * play, and that the floating menu's button follows taps on the player.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.external;
import static norrelin.story.downloader.status.AppDriver.read;
import static norrelin.story.downloader.status.AppDriver.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        // FileProvider keeps its path roots in a static cache by authority, while each test gets
        // new folders; clearing it lets the share check resolve against this test's folder.
        AppDriver.forgetFileProviderRoots();
    }

    /**
     * Set by playerAtB so the tests can check which files a delete removed.
     */
    private File a;
    private File b;
    private File c;

    /** The player opened at the second of three videos, so its playlist holds b and c. */
    private ActivityController<VideoPlayerActivity> playerAtB() throws Exception {
        a = status("a.mp4", 3000);
        b = status("b.mp4", 2000);
        c = status("c.3gp", 1000);
        // The list is given as a, b, c, newest first by their numbers; position 1 marks b as the
        // tapped video.
        Intent intent = new Intent(AppDriver.app(), VideoPlayerActivity.class)
                .putExtra("position", 1)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath(), c.getPath())));
        // setup takes the screen through create, start and resume, so playback is already
        // requested.
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    private static SimpleExoPlayer exoPlayer(VideoPlayerActivity player) {
        return ((SimpleExoPlayerView) player.findViewById(R.id.player)).getPlayer();
    }

    @Test
    public void playsFromTheTappedVideoOnAndSavesAndSharesIt() throws Exception {
        ActivityController<VideoPlayerActivity> controller = playerAtB();
        VideoPlayerActivity player = controller.get();
        SimpleExoPlayer exoPlayer = exoPlayer(player);
        DynamicConcatenatingMediaSource playlist = (DynamicConcatenatingMediaSource) exoPlayer.getMediaSource();
        // Only two items: the playlist holds the tapped video and those after it, so a is never
        // loaded.
        assertEquals(2, playlist.getSize());
        assertEquals(Uri.fromFile(b), ((ExtractorMediaSource) playlist.getMediaSource(0)).getUri());
        assertEquals(Uri.fromFile(c), ((ExtractorMediaSource) playlist.getMediaSource(1)).getUri());
        assertTrue(exoPlayer.getPlayWhenReady());
        // Save and delete share one visibility, whichever it is.
        assertEquals(player.findViewById(R.id.save).getVisibility(), player.findViewById(R.id.dlt).getVisibility());

        // The current item is index 0, b; the test expects the copy in Story to read back b's own
        // name.
        player.findViewById(R.id.save).performClick();
        assertEquals("b.mp4", read(external("Story/b.mp4")));

        // The player moves only when told, so this selects c, and the copy keeps its .3gp name.
        exoPlayer.seekTo(1, 0);
        player.findViewById(R.id.save).performClick();
        assertEquals("c.3gp", read(external("Story/c.3gp")));

        // Share sends a chooser around an ACTION_SEND intent for the current item, c, as a content
        // Uri under the app's provider authority rather than a file Uri.
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.parse("content://norrelin.story.downloader.status.provider/external_files/WhatsApp/Media/.Statuses/c.3gp"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        // This SimpleExoPlayer reports false both after setPlayWhenReady(false) and after release,
        // so either would pass.
        controller.pause();
        assertFalse(exoPlayer.getPlayWhenReady());
    }

    @Test
    public void deletesThePlayingVideoAndClosesWithOkAfterTheLastOfThePlaylist() throws Exception {
        VideoPlayerActivity player = playerAtB().get();
        SimpleExoPlayer exoPlayer = exoPlayer(player);
        DynamicConcatenatingMediaSource playlist = (DynamicConcatenatingMediaSource) exoPlayer.getMediaSource();

        // Deleting c, the last item, removes its file and its playlist entry, leaving one item, so
        // the screen stays open.
        exoPlayer.seekTo(1, 0);
        AppDriver.confirmDelete(player);
        assertFalse(c.exists());
        assertEquals(1, playlist.getSize());
        assertFalse(player.isFinishing());

        // Deleting b empties the playlist, so the screen finishes with RESULT_OK; a was never in
        // it and survives.
        exoPlayer.seekTo(0, 0);
        AppDriver.confirmDelete(player);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void theMenuButtonShowsOnlyWhileTheControlsAreHiddenUnderAGoogleBanner() {
        AppDriver.app().whatsappStoryDownloderAdClass.isGoogle = true;
        Intent intent = new Intent(AppDriver.app(), VideoPlayerActivity.class)
                .putExtra("position", 0)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("/missing.mp4")));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // With isGoogle set the banner view is shown while the native placeholder stays empty.
        assertEquals(View.VISIBLE, player.findViewById(R.id.adView).getVisibility());
        assertEquals(0, ((LinearLayout) player.findViewById(R.id.ll_adplaceholder)).getChildCount());
        FloatingActionMenu menu = player.findViewById(R.id.menu);
        assertTrue(menu.isMenuButtonHidden());

        // The first tap on the player shows the menu button and the second hides it again,
        // following the controls.
        player.findViewById(R.id.player).performClick();
        assertFalse(menu.isMenuButtonHidden());
        player.findViewById(R.id.player).performClick();
        assertTrue(menu.isMenuButtonHidden());
    }
}
