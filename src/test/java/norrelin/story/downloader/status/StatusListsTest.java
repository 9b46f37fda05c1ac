/*
 * Tests the main screen's image and video lists read from the status folder: order and filtering
 * by type, the empty and permission cases, reloading after the viewer, and refreshes. Files are
 * made through AppDriver.status, and a file given a larger number comes first in its list.
 * Background loading runs on the calling thread while results still arrive through the main
 * looper, so each check comes after an idle. The helpers tap a cell and return the started intent,
 * count a list's cells and build the path lists the screens are expected to send.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.grantStorage;
import static norrelin.story.downloader.status.AppDriver.idleFor;
import static norrelin.story.downloader.status.AppDriver.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import norrelin.story.downloader.status.fragment.RecentImageFragmentNew;
import norrelin.story.downloader.status.fragment.RecentVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {

    @Before
    public void loadOnTheCallingThread() {
        // With this executor an AsyncTask's background work runs inside execute on the calling
        // thread, but its result is still posted to the main looper, which the refresh test relies
        // on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        return main;
    }

    /**
     * Returns whatever the click started; the cell must already be laid out for its view holder to
     * be found.
     */
    private static Intent tap(Activity screen, int list, int position) {
        RecyclerView recyclerView = screen.findViewById(list);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Absolute paths, as they are compared with the list extra the screens send.
     */
    private static ArrayList<String> paths(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    @Test
    public void listsShowImagesAndVideosNewestFirstAndATapOpensTheirScreen() throws Exception {
        grantStorage();
        File oldImage = status("old.jpg", 1000);
        File newImage = status("new.png", 3000);
        File newVideo = status("clip.mp4", 2000);
        File oldVideo = status("older.3gp", 500);
        // notes.txt has the largest number yet appears in neither list, as only image and video
        // types are kept.
        status("notes.txt", 4000);
        MainActivity main = main();

        // Tapping the second image sends its index 1 and the whole list, newest first: new.png at
        // 3000, then old.jpg at 1000.
        Intent viewer = tap(main, R.id.recycler_view, 1);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(paths(newImage, oldImage), viewer.getStringArrayListExtra("list"));

        // Videos are ordered the same way: clip.mp4 at 2000 before older.3gp at 500.
        Intent player = tap(main, R.id.recycler_viewvideo, 0);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("position", -1));
        assertEquals(paths(newVideo, oldVideo), player.getStringArrayListExtra("list"));
        assertEquals(2, count(main, R.id.recycler_viewvideo));
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyViews() {
        grantStorage();
        // The folder exists but holds no files, so both lists come out empty.
        AppDriver.external("WhatsApp/Media/.Statuses").mkdirs();
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_viewvideo).getVisibility());
    }

    @Test
    public void asksForStorageAndShowsTheListsOnceGranted() throws Exception {
        status("a.jpg", 1000);
        // Without grantStorage the screen asks for read and write storage and builds no pager
        // adapter until the answer comes.
        MainActivity main = main();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNull(((ViewPager) main.findViewById(R.id.viewpager)).getAdapter());

        // The grant is made in the shadow app before the callback, so any check the screen makes
        // while building the lists passes.
        grantStorage();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleFor(100);
        assertEquals(1, count(main, R.id.recycler_view));
    }

    @Test
    public void theImageListReloadsWhenTheViewerReturnsOk() throws Exception {
        grantStorage();
        status("a.jpg", 1000);
        MainActivity main = main();
        Intent viewer = tap(main, R.id.recycler_view, 0);

        // b.jpg is added after the first load, so the count shows whether a reload happened.
        status("b.jpg", 2000);
        // A cancelled result leaves the list at one cell; only RESULT_OK reloads it to two. The
        // viewer's own intent is passed back so the result matches its request.
        shadowOf(main).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        idleFor(100);
        assertEquals(1, count(main, R.id.recycler_view));
        shadowOf(main).receiveResult(viewer, Activity.RESULT_OK, new Intent());
        idleFor(100);
        assertEquals(2, count(main, R.id.recycler_view));
    }

    @Test
    public void refreshingTwiceFillsTheShownListsOnceAndOnlyOnTheUiThread() throws Exception {
        grantStorage();
        status("a.jpg", 1000);
        status("clip.mp4", 2000);
        MainActivity main = main();
        for (int twice = 0; twice < 2; twice++) {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecentImageFragmentNew) {
                    ((RecentImageFragmentNew) fragment).refresh();
                } else if (fragment instanceof RecentVideoFragment) {
                    ((RecentVideoFragment) fragment).refresh();
                }
            }
        }
        // main already loaded one cell in each list, so zero here shows that a refresh empties its
        // list at once and refills it only through the main looper.
        assertEquals(0, count(main, R.id.recycler_view));
        assertEquals(0, count(main, R.id.recycler_viewvideo));
        idleFor(100);
        // One cell each after two refreshes: the second refresh did not add its files on top of
        // the first.
        assertEquals(1, count(main, R.id.recycler_view));
        assertEquals(1, count(main, R.id.recycler_viewvideo));
    }
}
