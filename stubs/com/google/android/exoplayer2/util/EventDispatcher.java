// Stand-in for ExoPlayer 2 (no registry serves it here): the event type that listeners are sent.
package com.google.android.exoplayer2.util;

public final class EventDispatcher<T> {
    private EventDispatcher() {
    }

    public interface Event<T> {
        void sendTo(T listener);
    }
}
