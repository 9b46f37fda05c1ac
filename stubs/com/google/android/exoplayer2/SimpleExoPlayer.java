// Stand-in for ExoPlayer 2 (no registry serves it here): keeps the playlist, the position and the play state that it is given; it decodes and
// plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource mediaSource;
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
