// Stand-in for ExoPlayer 2 (no registry serves it here): holds the error raised when media has no data for the DRM scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public class DefaultDrmSessionManager {
    private DefaultDrmSessionManager() {
    }

    public static final class MissingSchemeDataException extends Exception {
        public MissingSchemeDataException(UUID uuid) {
            super("No scheme data for " + uuid);
        }
    }
}
