// Stand-in for ExoPlayer 2 (no registry serves it here): the playback controls' visibility callback.
package com.google.android.exoplayer2.ui;

public class PlaybackControlView {
    private PlaybackControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
