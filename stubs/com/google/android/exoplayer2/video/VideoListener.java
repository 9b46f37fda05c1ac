// Stand-in for ExoPlayer 2 (no registry serves it here): its default bodies are the ones in allaren.VideoListenerDefaults.
package com.google.android.exoplayer2.video;

import allaren.VideoListenerDefaults;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoListenerDefaults.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    default void onSurfaceSizeChanged(int width, int height) {
        VideoListenerDefaults.onSurfaceSizeChanged(this, width, height);
    }

    default void onRenderedFirstFrame() {
        VideoListenerDefaults.onRenderedFirstFrame(this);
    }
}
