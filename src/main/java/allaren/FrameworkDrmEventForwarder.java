/*
 * Adapts the platform MediaDrm event callback to ExoPlayer's listener. It reports the wrapping
 * FrameworkMediaDrm as the source instead of the raw MediaDrm, and passes the session ID, event,
 * extra and data through unchanged.
 */
package allaren;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.Objects;

public final class FrameworkDrmEventForwarder implements MediaDrm.OnEventListener {

    public final FrameworkMediaDrm frameworkMediaDrm;
    public final ExoMediaDrm.OnEventListener listener;

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // With no wrapper set, this throws NullPointerException before the listener is called.
        Objects.requireNonNull(frameworkMediaDrm);
        listener.onEvent(frameworkMediaDrm, sessionId, event, extra, data);
    }

    public FrameworkDrmEventForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnEventListener listener) {
        this.frameworkMediaDrm = frameworkMediaDrm;
        this.listener = listener;
    }
}
