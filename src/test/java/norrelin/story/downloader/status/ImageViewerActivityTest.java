/*
 * Robolectric tests of ImageViewerActivity opened on two status files: saving, setting as and
 * sharing the page in view, and deleting until no file is left.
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

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        // Runs before every test, so the provider URIs below are resolved against this test's
        // storage.
        AppDriver.forgetFileProviderRoots();
    }

    private File first;
    private File second;

    private ImageViewerActivity viewer(int position) throws Exception {
        first = status("first.jpg", 2000);
        // The files go into the list in the order given, first at index 0, whatever their
        // modification times.
        second = status("second.png", 1000);
        Intent intent = new Intent(AppDriver.app(), ImageViewerActivity.class)
                .putExtra("position", position)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(first.getPath(), second.getPath())));
        return Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
    }

    private static Intent chosen(Activity screen, String action) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent chosen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, chosen.getAction());
        // The chosen intent must grant read access to its content URI, or the receiving app could
        // not open it.
        assertTrue((chosen.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return chosen;
    }

    @Test
    public void savesSetsAndSharesTheShownImage() throws Exception {
        ImageViewerActivity viewer = viewer(1);
        ViewPager pager = viewer.findViewById(R.id.pager);
        // The pager opens on the page named by the position extra.
        assertEquals(1, pager.getCurrentItem());
        // Save and delete are shown or hidden together.
        assertEquals(viewer.findViewById(R.id.save).getVisibility(), viewer.findViewById(R.id.dlt).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.adView).getVisibility());
        // The Google banner is hidden, and an Audience Network banner fills the placeholder
        // instead.
        assertTrue(((LinearLayout) viewer.findViewById(R.id.ll_adplaceholder)).getChildAt(0) instanceof com.facebook.ads.AdView);

        viewer.findViewById(R.id.save).performClick();
        // Save copies the file in view into Story under the same name; its content proves which
        // file was copied.
        assertEquals("second.png", read(external("Story/second.png")));

        pager.setCurrentItem(0);
        // After moving to page 0, save follows the page now shown.
        viewer.findViewById(R.id.save).performClick();
        assertEquals("first.jpg", read(external("Story/first.jpg")));

        // The file is exposed through the app's FileProvider authority and its external_files
        // root, relative to external storage.
        Uri expected = Uri.parse("content://norrelin.story.downloader.status.provider/external_files/WhatsApp/Media/.Statuses/first.jpg");
        viewer.findViewById(R.id.wall).performClick();
        Intent setAs = chosen(viewer, Intent.ACTION_ATTACH_DATA);
        assertEquals(expected, setAs.getData());
        assertEquals("image/*", setAs.getType());

        viewer.findViewById(R.id.share).performClick();
        // Share sends the same URI as EXTRA_STREAM rather than as data.
        Intent share = chosen(viewer, Intent.ACTION_SEND);
        assertEquals(expected, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());
    }

    @Test
    public void deletingTheLastImageClosesWithOk() throws Exception {
        ImageViewerActivity viewer = viewer(0);
        AppDriver.confirmDelete(viewer);
        assertFalse(first.exists());
        // One image is left, so the viewer stays open after the first delete.
        assertFalse(viewer.isFinishing());

        AppDriver.confirmDelete(viewer);
        assertFalse(second.exists());
        // Deleting the last one finishes the viewer with RESULT_OK for the caller's
        // onActivityResult.
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }
}
