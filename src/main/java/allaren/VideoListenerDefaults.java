package allaren;

import com.google.android.exoplayer2.video.VideoListener;

/**
 * Empty default bodies for VideoListener callbacks, so each event is ignored unless overridden.
 */
public final class VideoListenerDefaults {
    public static void $default$onRenderedFirstFrame(VideoListener videoListener) {
    }

    public static void $default$onSurfaceSizeChanged(VideoListener videoListener, int width, int height) {
    }

    public static void $default$onVideoSizeChanged(VideoListener videoListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
