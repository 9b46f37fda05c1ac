/*
 * Binds the shared grid adapter to ImageViewerActivity, which a tapped image opens for a
 * REQUEST_VIEW result, along with its index and every path.
 */
package norrelin.story.downloader.status.adapter;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.NativeAdsManager;

import norrelin.story.downloader.status.ImageViewerActivity;

/**
 * The status images; a tap opens ImageViewerActivity.
 */
public class ImageAdapter extends StatusAdapter {

    public ImageAdapter(Context context, Activity activity, NativeAdsManager nativeAdsManager) {
        super(context, activity, nativeAdsManager, ImageViewerActivity.class);
    }
}
