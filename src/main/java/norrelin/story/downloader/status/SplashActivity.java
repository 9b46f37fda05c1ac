/*
 * Shows the splash screen, sends a home-screen shortcut broadcast on first launch, and fetches the
 * ad settings from Firebase into MyApplications. A 7-second timer then opens StartActivity. If the
 * settings enable splash ads and an interstitial loads before the screen has been left, the timer
 * is cancelled and the ad is shown, and StartActivity opens when it closes. isGone is set when the
 * timer ends or the screen is destroyed, so an ad that loads later is not shown.
 */
package norrelin.story.downloader.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import norrelin.story.downloader.status.ad.AdsHelper;

public class SplashActivity extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 10000;
    public InterstitialAd interstitialAd;
    public CountDownTimer countDownTimer;
    public UtilityClass utilityClass;
    public MyApplications myApplications;
    public SharedPreferences appPreferences;
    /**
     * Mirrors the "isAppInstalled" preference, which becomes true once the shortcut broadcast has
     * been sent.
     */
    public boolean isAppInstalled = false;
    public boolean isShow = false;
    public boolean isGone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        myApplications = (MyApplications) getApplication();
        utilityClass = new UtilityClass(this);
        createShortcut();
        getFirebaseData();

        // Runs 7000 ms with 1000 ms ticks that do nothing; onFinish sets isGone before leaving so
        // an ad loading afterwards is not shown.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isGone = true;
                startNextScreen();
            }

        }.start();

    }

    /**
     * Leaving the splash, by back or by startNextScreen, stops the timer, and isGone stops an ad
     * that loads later from being shown and opening StartActivity when it closes.
     */
    @Override
    public void onDestroy() {
        isGone = true;
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void getFirebaseData() {
        // Offline, nothing is fetched; the default settings object in MyApplications stays in
        // place and only the timer leads on.
        if (utilityClass.isOnline()) {
            FirebaseDatabase fd = FirebaseDatabase.getInstance();
            DatabaseReference reference = fd.getReference();
            DatabaseReference child = reference.child("WhatsappStoryDownloderAdClass");
            child.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each child under the node replaces the app's settings, so with several
                    // children the last one wins, and setAds runs once for every child with ads
                    // and splash enabled.
                    for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                        WhatsappStoryDownloderAdClass wsdac = singleSnapshot.getValue(WhatsappStoryDownloderAdClass.class);
                        myApplications.whatsappStoryDownloderAdClass = wsdac;
                        if (wsdac.isAds) {
                            if (wsdac.isSplash) {
                                setAds();
                            }
                        }
                    }
                }

                // A failed read is ignored; the earlier settings stay and the timer still moves
                // on.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        }
    }

    public void createShortcut() {
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isAppInstalled = appPreferences.getBoolean("isAppInstalled", false);
        // The preference flag makes the broadcast go out once; commit writes it synchronously so a
        // quick relaunch sees it.
        if (!isAppInstalled) {
            Intent shortcutIntent = new Intent(getApplicationContext(),
                    StartActivity.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent addIntent = new Intent();
            addIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_names));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            getApplicationContext(), R.mipmap.ic_launcher));

            addIntent
                    .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.commit();

        }
    }

    private void createFireBaseData() {
        // Builds a settings record with all nine flags true and stores it under a new push key in
        // the same node getFirebaseData reads.
        WhatsappStoryDownloderAdClass wsdac = new WhatsappStoryDownloderAdClass(true, true, true, true, true, true, true, true, true);
        FirebaseDatabase fd = FirebaseDatabase.getInstance();
        DatabaseReference reference = fd.getReference();
        DatabaseReference child = reference.child("WhatsappStoryDownloderAdClass");
        DatabaseReference push = child.push();
        push.setValue(wsdac);

    }

    public void setAds() {

        // Each call creates a new interstitial with the splash ad unit and starts loading it at
        // once.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_splash_ad_id));
        interstitialAd.loadAd(AdsHelper.getRequestId());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad is the way on to StartActivity when the ad was shown instead of
                // the timer.
                startNextScreen();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The timer is cancelled before showing so its onFinish does not also open
                // StartActivity; if the screen is already gone the loaded ad is dropped.
                if (interstitialAd.isLoaded() && !isGone) {
                    countDownTimer.cancel();
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * finish removes the splash from the back stack, and its onDestroy sets isGone and cancels the
     * timer.
     */
    public void startNextScreen() {
        Intent i = new Intent(getApplicationContext(),
                StartActivity.class);
        startActivity(i);
        finish();
    }
}
