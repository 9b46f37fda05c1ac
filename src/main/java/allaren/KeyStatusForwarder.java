/*
 * Adapts the platform key-status-change callback to ExoPlayer's listener. It reports the
 * FrameworkMediaDrm wrapper as the source and converts each platform key status into an
 * ExoMediaDrm.KeyStatus.
 */
package allaren;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class KeyStatusForwarder implements MediaDrm.OnKeyStatusChangeListener {

    public final FrameworkMediaDrm frameworkMediaDrm;
    public final ExoMediaDrm.OnKeyStatusChangeListener listener;

    @Override
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List<MediaDrm.KeyStatus> list, boolean hasNewUsableKey) {
        Objects.requireNonNull(frameworkMediaDrm);
        // A fresh list is built for each callback in the platform's order, and an empty input
        // yields an empty list.
        ArrayList<ExoMediaDrm.KeyStatus> arrayList = new ArrayList<>();
        for (MediaDrm.KeyStatus keyStatus : list) {
            // Each converted entry keeps only the status code and the key ID.
            arrayList.add(new ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId()));
        }
        // The session ID and hasNewUsableKey pass through unchanged.
        listener.onKeyStatusChange(frameworkMediaDrm, sessionId, arrayList, hasNewUsableKey);
    }

    public KeyStatusForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnKeyStatusChangeListener listener) {
        this.frameworkMediaDrm = frameworkMediaDrm;
        this.listener = listener;
    }
}
