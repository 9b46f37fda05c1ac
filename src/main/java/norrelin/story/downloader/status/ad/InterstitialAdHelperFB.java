/*
 * Lazily created, synchronized singleton that builds an Audience Network interstitial with the
 * unit id from resources, starts its load and returns it for the caller to show.
 */
package norrelin.story.downloader.status.ad;

import android.app.Activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

import norrelin.story.downloader.status.Glob;
import norrelin.story.downloader.status.R;

/**
 * Loads Audience Network interstitials. When one is dismissed, Glob.timeStamp records the time,
 * which every interstitial rate limit reads.
 */
public class InterstitialAdHelperFB {

    private static InterstitialAdHelperFB instance;

    public interface onInterstitialAdListener {
        void onClosed();
    }

    public static synchronized InterstitialAdHelperFB getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHelperFB();
        }
        return instance;
    }

    public InterstitialAd load(Activity activity, final onInterstitialAdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_ad_id));
        // Only the dismissal is handled; AbstractAdListener leaves the load, error and click
        // callbacks empty, so a failed load never reaches the listener.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Stored before the listener runs, so the listener's code already sees the new
                // time.
                Glob.timeStamp = System.currentTimeMillis();
                listener.onClosed();
            }
        });
        interstitialAd.loadAd();
        return interstitialAd;
    }
}
