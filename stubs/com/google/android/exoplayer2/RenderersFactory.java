// Stand-in for ExoPlayer 2 (no registry serves it here): nothing is rendered.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
