// Stand-in for ExoPlayer 2 (no registry serves it here): a view that holds the player and draws nothing. Its playback controls start
// shown and show or hide on each tap, telling the visibility listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private int controllerVisibility = VISIBLE;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controllerVisibility = controllerVisibility == VISIBLE ? GONE : VISIBLE;
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChange(controllerVisibility);
                }
            }
        });
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }
}
