// Stand-in for ExoPlayer 2 (no registry serves it here): the wrapper that DRM events name as their source.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaDrm implements ExoMediaDrm {
}
