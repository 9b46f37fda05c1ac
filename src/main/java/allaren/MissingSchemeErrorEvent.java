/*
 * Wraps a MissingSchemeDataException as a dispatchable event that reports it to a listener through
 * onDrmSessionManagerError.
 */
package allaren;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.util.EventDispatcher;

public final class MissingSchemeErrorEvent implements EventDispatcher.Event {

    public final DefaultDrmSessionManager.MissingSchemeDataException error;

    /**
     * The listener must be a DefaultDrmSessionEventListener; any other type raises
     * ClassCastException.
     */
    @Override
    public final void sendTo(Object listener) {
        ((DefaultDrmSessionEventListener) listener).onDrmSessionManagerError(error);
    }

    public MissingSchemeErrorEvent(DefaultDrmSessionManager.MissingSchemeDataException error) {
        this.error = error;
    }
}
