/*
 * Drives the app from its launch screen through the start screen to the status lists, each step
 * taking the activity the previous one started, so the order of calls is fixed. Status files are
 * copied in before launch. The run then idles past the splash timer, taps Start, grants any
 * permission request and waits for both lists to stop refreshing. For each list it prints the
 * names its first cell passes on, then opens that screen.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.app;
import static norrelin.story.downloader.status.AppDriver.external;
import static norrelin.story.downloader.status.AppDriver.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Starts the app from its launcher as Android would, with the files of the folder named by
 * -Dstatuses as its statuses, and prints the screens it reaches and what each list shows.
 * Run it with the README's start command; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        File statuses = external(Constants.Path);
        statuses.mkdirs();
        // A missing or unreadable folder makes listFiles return null, which the loop below turns
        // into no files; subfolders are left out by the filter.
        File[] files = new File(System.getProperty("statuses", ".")).listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            // COPY_ATTRIBUTES keeps each file's last-modified time rather than the copy time;
            // without REPLACE_EXISTING, a name already in the status folder makes the copy throw.
            Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }

        Activity screen = show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // 7000 ms covers the splash timer: SplashActivityTest sees no next screen at 6100 ms of
        // idling and the start screen by 7100 ms.
        idleFor(7000);
        screen = show(shadowOf(screen).getNextStartedActivity());
        System.out.println("Tapping Start");
        screen.findViewById(R.id.btnstart).performClick();
        idleFor(1000);
        screen = show(shadowOf(screen).getNextStartedActivity());

        // Null when the screen asked for no permission, and then nothing is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Granting " + Arrays.toString(request.requestedPermissions));
            // Both steps are needed: granting in the shadow app makes later permission checks
            // pass, and the callback tells the screen it was answered, as the dialog would.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // At most 100 rounds, about 2 s of real sleep and 10 s of looper time; the sleep gives
        // other threads real time to work, and idleFor then runs what was posted to the main
        // looper.
        for (int i = 0; i < 100 && (loading(screen, R.id.ref) || loading(screen, R.id.refvideo)); i++) {
            Thread.sleep(20);
            idleFor(100);
        }
        printList(screen, "Images", R.id.recycler_view, R.id.empty_view);
        printList(screen, "Videos", R.id.recycler_viewvideo, R.id.empty_viewvideo);
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Activity screen = AppDriver.open(intent);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        return screen;
    }

    /**
     * A list whose refresh layout is not found yet counts as loading, so the loop also waits for
     * both lists' views to exist.
     */
    private static boolean loading(Activity screen, int refresh) {
        SwipeRefreshLayout layout = screen.findViewById(refresh);
        return layout == null || layout.isRefreshing();
    }

    /** Prints the list's files, as the first cell hands them to its screen, and opens that screen. */
    private static void printList(Activity screen, String name, int list, int empty) throws ClassNotFoundException {
        RecyclerView recyclerView = screen.findViewById(list);
        // A visible empty view means the list has no cells, so there is nothing to tap.
        if (screen.findViewById(empty).getVisibility() == View.VISIBLE) {
            System.out.println(name + ": none");
            return;
        }
        // Only the first cell is tapped; its click starts the next screen with every path of the
        // list and its position, so one tap is enough to print the whole list.
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        System.out.println(name + ":");
        for (String path : opened.getStringArrayListExtra("list")) {
            System.out.println("  " + new File(path).getName());
        }
        System.out.println("Tapping the first of the " + name.toLowerCase());
        show(opened);
    }
}
