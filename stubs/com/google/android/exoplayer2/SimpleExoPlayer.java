// Stand-in for ExoPlayer 2 (no registry serves it here): keeps the playlist, the item and position
// sought and the play state that it is given; it decodes and plays nothing, so it moves to another
// item only when told to.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource mediaSource;
    private int windowIndex;
    private long positionMs;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady && !released;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void release() {
        released = true;
        mediaSource = null;
    }
}
