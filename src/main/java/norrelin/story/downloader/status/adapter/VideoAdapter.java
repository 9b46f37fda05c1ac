/*
 * Binds the shared grid adapter to VideoPlayerActivity, which a tapped video opens for a
 * REQUEST_VIEW result, along with its index and every path.
 */
package norrelin.story.downloader.status.adapter;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.NativeAdsManager;

import norrelin.story.downloader.status.VideoPlayerActivity;

/**
 * The status videos; a tap opens VideoPlayerActivity.
 */
public class VideoAdapter extends StatusAdapter {

    public VideoAdapter(Context context, Activity activity, NativeAdsManager nativeAdsManager) {
        super(context, activity, nativeAdsManager, VideoPlayerActivity.class);
    }
}
