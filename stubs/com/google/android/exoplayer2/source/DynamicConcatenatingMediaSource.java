// Stand-in for ExoPlayer 2 (no registry serves it here): a playlist of media sources.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

/**
 * Only keeps the list: adding or removing an item prepares nothing and updates no timeline, unlike
 * ExoPlayer, where a prepared playlist prepares added sources and tells the player of the change.
 */
public class DynamicConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> mediaSources = new ArrayList<>();

    public synchronized void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    public synchronized void removeMediaSource(int index) {
        mediaSources.remove(index);
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }
}
