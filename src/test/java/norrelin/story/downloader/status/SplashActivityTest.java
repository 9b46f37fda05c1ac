/*
 * Tests the splash screen: the shortcut request it broadcasts once, the timer that opens the start
 * screen, the reading of ad switches pushed under one database node, and what happens when the
 * user leaves early or there is no network. Each test first clears that node, so switches pushed
 * by one test are not read by the next, and timers are checked by idling for set times.
 */
package norrelin.story.downloader.status;

import static norrelin.story.downloader.status.AppDriver.app;
import static norrelin.story.downloader.status.AppDriver.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Node the tests push switch objects under; the app is expected to keep the values of the last
     * one pushed.
     */
    private final DatabaseReference switches = FirebaseDatabase.getInstance().getReference()
            .child("WhatsappStoryDownloderAdClass");

    @Before
    public void emptyDatabase() {
        switches.setValue(null);
    }

    /**
     * The 100 ms idle lets work the screen posted during setup run before the asserts.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(100);
        return splash;
    }

    @Test
    public void asksForTheShortcutOnceAndOpensStartAfterItsTimer() {
        SplashActivity splash = launch();
        // Robolectric records every broadcast the app sends, so a count of one means only the
        // shortcut request went out.
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        Intent shortcut = broadcasts.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Story Downloader", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(StartActivity.class.getName(), target.getComponent().getClassName());

        // launch already idled 100 ms, so no next screen at 6100 ms but one by 7100 ms puts the
        // timer between them.
        idleFor(6000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(1000);
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch in the same test sends no further broadcast, so the shortcut is
        // requested only once.
        launch();
        assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
    }

    @Test
    public void lastDatabaseSwitchesWinAndTheSplashAdOpensStartWhenItCloses() {
        // Two pushes; the test expects the app's switch object to carry the values of the later
        // one.
        switches.push().setValue(new WhatsappStoryDownloderAdClass(true, true, true, true, false, false, true, false, true));
        switches.push().setValue(new WhatsappStoryDownloderAdClass(true, false, true, true, true, true, false, true, false));
        SplashActivity splash = launch();

        WhatsappStoryDownloderAdClass read = app().whatsappStoryDownloderAdClass;
        assertTrue(read.isGoogle && read.isSplash && read.isGoogleBanner);
        assertFalse(read.isFirst || read.isSelfList || read.isSelfListHot);
        // With these switches Start is already started within launch's 100 ms idle, long before
        // the timer.
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Idling past the timer starts no second screen, so opening Start this way must cancel the
        // timer.
        idleFor(8000);
        assertNull("the timer was cancelled", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheTimerOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving and destroying the screen before the timer must stop the pending start; peek
        // checks without taking the intent.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idleFor(8000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void offlineKeepsTheDefaultSwitches() {
        switches.push().setValue(new WhatsappStoryDownloderAdClass(false, false, false, false, true, true, false, true, false));
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline, so the pushed
        // switches are not read.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();

        // isAds true and isGoogle false are the values the app starts with.
        assertTrue(app().whatsappStoryDownloderAdClass.isAds);
        assertFalse(app().whatsappStoryDownloderAdClass.isGoogle);
        // Only launch's 100 ms have passed, so the timer has not fired yet either.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
