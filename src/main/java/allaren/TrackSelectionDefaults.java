/*
 * Static helpers that supply updateSelectedTrack behaviour. The four-argument form always throws
 * UnsupportedOperationException. The six-argument form ignores the queue and the chunk iterators
 * and calls the selection's three-argument update.
 */
package allaren;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

public final class TrackSelectionDefaults {
    @Deprecated
    public static void updateSelectedTrack(TrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        throw new UnsupportedOperationException();
    }

    public static void updateSelectedTrack(TrackSelection trackSelection, long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunkIterators) {
        trackSelection.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs);
    }
}
