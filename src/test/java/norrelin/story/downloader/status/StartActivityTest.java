/*
 * Tests the start screen's Start button under both ad networks, with Glob.timeStamp as the shared
 * record of when an interstitial last closed. With the Google switch on, the first tap waits for
 * the interstitial to close before opening Main and stamps the close time, and a second tap within
 * the limit opens Main without showing the reloaded ad. With the default switches a tap opens Main
 * at once.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.app;
import static norrelin.story.downloader.status.AppDriver.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void noAdShownYet() {
        // Glob.timeStamp is static and can outlive a test, while Robolectric makes the application
        // and its switches anew, so the stamp is reset here.
        Glob.timeStamp = 0;
    }

    private StartActivity start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(100);
        return start;
    }

    private String nextScreen(StartActivity start) {
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void googleInterstitialOpensMainWhenClosedAndNotAgainWithinTheLimit() {
        // Set before the screen is built so its creation sees the Google switch; the placeholder
        // then holds one ad view.
        app().whatsappStoryDownloderAdClass.isGoogle = true;
        StartActivity start = start();
        assertEquals(1, ((FrameLayout) start.findViewById(R.id.fl_adplaceholder)).getChildCount());

        long before = System.currentTimeMillis();
        start.findViewById(R.id.btnstart).performClick();
        assertNull("main waits for the ad", shadowOf(start).peekNextStartedActivity());
        idleFor(100);
        assertEquals(MainActivity.class.getName(), nextScreen(start));
        assertTrue(Glob.timeStamp >= before && Glob.timeStamp <= System.currentTimeMillis());

        long closed = Glob.timeStamp;
        assertTrue("the next ad is loaded", start.interstitialAdGG.isLoaded());
        start.findViewById(R.id.btnstart).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start));
        assertTrue("no ad shown", start.interstitialAdGG.isLoaded());
        idleFor(100);
        assertEquals(closed, Glob.timeStamp);
    }

    @Test
    public void audienceNetworkOpensMainAtOnceWhileNoAdHasLoaded() {
        StartActivity start = start();
        start.findViewById(R.id.btnstart).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start));
        assertEquals(0, Glob.timeStamp);
    }
}
