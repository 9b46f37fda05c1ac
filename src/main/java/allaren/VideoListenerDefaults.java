/*
 * Static no-op bodies for VideoListener callbacks; each ignores its listener and arguments and
 * returns without effect.
 */
package allaren;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerDefaults {
    public static void onRenderedFirstFrame(VideoListener videoListener) {
    }

    public static void onSurfaceSizeChanged(VideoListener videoListener, int width, int height) {
    }

    public static void onVideoSizeChanged(VideoListener videoListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
