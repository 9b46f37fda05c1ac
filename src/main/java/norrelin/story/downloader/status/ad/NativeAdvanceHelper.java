/*
 * Starts an asynchronous Google native ad load with the unit id from resources and returns at
 * once; the frame is touched only in the loaded callback, and no failure handler is registered.
 */
package norrelin.story.downloader.status.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import norrelin.story.downloader.status.R;

/**
 * Loads a Google native ad and puts it into the frame once it has loaded.
 */
public class NativeAdvanceHelper {

    public static void loadAd(final Activity activity, final FrameLayout frameLayout) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_advance_ad_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        // Existing children are removed first, so a later load replaces the shown
                        // ad instead of stacking a second one.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .build();
        adLoader.loadAd(AdsHelper.getRequestId());
    }
}
