package norrelin.story.downloader.status.ad;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request that every Google ad load uses.
 */
public class AdsHelper {

    public static AdRequest getRequestId() {
        return new AdRequest.Builder().build();
    }
}
