/*
 * Lazily created, synchronized singleton that builds a Google interstitial for the unit id in
 * resources, starts its load and returns it; showing it once it has loaded is up to the caller.
 */
package norrelin.story.downloader.status.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import norrelin.story.downloader.status.Glob;
import norrelin.story.downloader.status.R;

/**
 * Loads Google interstitials. When one closes, Glob.timeStamp records the time, which every
 * interstitial rate limit reads.
 */
public class InterstitialAdHelper {

    private static InterstitialAdHelper instance;

    public interface onInterstitialAdListener {
        void onClosed();
    }

    public static synchronized InterstitialAdHelper getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHelper();
        }
        return instance;
    }

    public InterstitialAd load(Activity activity, final onInterstitialAdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The time is stored before the listener runs, so a listener that checks the rate
                // limit already sees this close; the listener is called unchecked and must not be
                // null.
                Glob.timeStamp = System.currentTimeMillis();
                listener.onClosed();
            }
        });
        interstitialAd.loadAd(AdsHelper.getRequestId());
        return interstitialAd;
    }
}
