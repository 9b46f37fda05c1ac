// Stand-in for ExoPlayer 2 (no registry serves it here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
