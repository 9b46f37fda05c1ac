package norrelin.story.downloader.status.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import norrelin.story.downloader.status.R;

/**
 * Adds an Audience Network banner to the layout and loads it.
 */
public class BannerHelperFB {

    public static void load(Activity activity, LinearLayout adContainer) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
