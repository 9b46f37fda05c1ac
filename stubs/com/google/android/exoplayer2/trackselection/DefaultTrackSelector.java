// Stand-in for ExoPlayer 2 (no registry serves it here): there is one track at most, so nothing is selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}
