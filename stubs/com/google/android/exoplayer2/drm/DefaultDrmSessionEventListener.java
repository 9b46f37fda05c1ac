// Stand-in for ExoPlayer 2 (no registry serves it here).
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);
}
