// Stand-in for ExoPlayer 2 (no registry serves it here): decides nothing, as nothing is buffered.
package com.google.android.exoplayer2;

public interface LoadControl {
}
