/*
 * Starts an asynchronous load and returns at once; the container changes only inside onAdLoaded,
 * and every other callback is left empty.
 */
package norrelin.story.downloader.status.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import norrelin.story.downloader.status.R;

/**
 * Loads an Audience Network native ad and, once it has loaded, adds it to the layout as rendered
 * by the network's template.
 */
public class NativeAdTempHelperFB {

    public static void loadAd(final Activity activity, final LinearLayout adContainer) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native_ad_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first leaves just one rendered ad, even if the container already held a
                // view or the load callback fires again.
                adContainer.removeAllViews();
                adContainer.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load is dropped without a trace, so the container keeps whatever it showed
            // before.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
