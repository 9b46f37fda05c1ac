// Stand-in for ExoPlayer 2 (no registry serves it here): its default bodies are the ones in allaren.TrackSelectionDefaults.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.List;

import allaren.TrackSelectionDefaults;

/**
 * Declares only these two default methods, unlike ExoPlayer's TrackSelection, which also declares
 * abstract methods such as length and getFormat that every implementation must provide.
 */
public interface TrackSelection {
    @Deprecated
    default void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        TrackSelectionDefaults.updateSelectedTrack(this, playbackPositionUs, bufferedDurationUs, availableDurationUs);
    }

    default void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List queue, MediaChunkIterator[] mediaChunkIterators) {
        TrackSelectionDefaults.updateSelectedTrack(this, playbackPositionUs, bufferedDurationUs,
                availableDurationUs, queue, mediaChunkIterators);
    }
}
