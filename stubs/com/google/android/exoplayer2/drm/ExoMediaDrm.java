// Stand-in for ExoPlayer 2 (no registry serves it here): the DRM listener types that package allaren hands events on to.
package com.google.android.exoplayer2.drm;

import java.util.List;

public interface ExoMediaDrm {
    interface OnEventListener {
        void onEvent(ExoMediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data);
    }

    interface OnKeyStatusChangeListener {
        void onKeyStatusChange(ExoMediaDrm mediaDrm, byte[] sessionId, List<KeyStatus> keyInformation,
                boolean hasNewUsableKey);
    }

    final class KeyStatus {
        private final int statusCode;
        private final byte[] keyId;

        public KeyStatus(int statusCode, byte[] keyId) {
            this.statusCode = statusCode;
            this.keyId = keyId;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public byte[] getKeyId() {
            return keyId;
        }
    }
}
