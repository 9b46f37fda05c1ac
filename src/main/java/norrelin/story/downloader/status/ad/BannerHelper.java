package norrelin.story.downloader.status.ad;

import com.google.android.gms.ads.AdView;

/**
 * Loads a Google banner into the AdView of a layout.
 */
public class BannerHelper {

    public static void load(AdView adView) {
        adView.loadAd(AdsHelper.getRequestId());
    }
}
