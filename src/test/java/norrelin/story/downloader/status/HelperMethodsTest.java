/*
 * Robolectric tests of HelperMethods and UtilityClass: the newest-file lookup on missing and empty
 * folders, suffix checks for images and videos, the GB install check, which needs a launcher
 * activity and then stores the newest file time found in Constants.GB_Path, and the toast and
 * dialog helpers on a live activity.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.app;
import static norrelin.story.downloader.status.AppDriver.external;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelperMethodsTest {

    @Test
    public void latestFileIsNullForAMissingOrEmptyFolder() {
        File folder = external("nothing-here");
        // A folder that does not exist and a folder with no files both give null rather than
        // throwing.
        assertNull(HelperMethods.getLatestFileFromDir(folder.getPath()));
        folder.mkdirs();
        assertNull(HelperMethods.getLatestFileFromDir(folder.getPath()));
    }

    @Test
    public void fileKindsAreMatchedByLowerCaseSuffixOnly() {
        assertTrue(HelperMethods.isImage(new File("a.jpeg")));
        // Matching is case-sensitive: upper-case suffixes are not recognised for either kind.
        assertFalse(HelperMethods.isImage(new File("PHOTO.JPG")));
        assertTrue(HelperMethods.isVideo(new File("a.3gp")));
        assertFalse(HelperMethods.isVideo(new File("CLIP.MP4")));
        // An image suffix is not taken as a video.
        assertFalse(HelperMethods.isVideo(new File("a.jpg")));
    }

    @Test
    public void gbIsInstalledWithItsAppAndFolderAndRecordsTheNewestFile() throws Exception {
        Context context = app();
        File folder = external(Constants.GB_Path);
        folder.mkdirs();
        new File(folder, "old.jpg").createNewFile();
        // Times are in milliseconds, so new.jpg at 5,000,000 is the newer file.
        new File(folder, "old.jpg").setLastModified(1000_000);
        new File(folder, "new.jpg").createNewFile();
        new File(folder, "new.jpg").setLastModified(5000_000);
        // The folder and its files exist, yet without a launcher entry the check is false.
        assertFalse("no launcher entry", new HelperMethods(context).isGBInstalled());

        ComponentName launcher = new ComponentName("com.whatsapp.plus", "com.whatsapp.plus.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity only counts once it has a MAIN/LAUNCHER filter, as a launcher query
        // requires.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(new HelperMethods(context).isGBInstalled());
        // The key serves both as the preferences file name and as the entry name, and the entry
        // holds new.jpg's modification time.
        assertEquals(5000_000, context.getSharedPreferences(Constants.GB_Latest_File_SharedPrefs_Key, Context.MODE_PRIVATE)
                .getLong(Constants.GB_Latest_File_SharedPrefs_Key, 0));
    }

    @Test
    public void utilityClassShowsToastsAndDialogs() {
        // Dialogs need an activity context, so a fully set up StartActivity hosts the utility.
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        UtilityClass utility = new UtilityClass(screen);
        utility.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        utility.showMessageOKCancel("sure?");
        // The dialog is the androidx AlertDialog, and it is already showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
