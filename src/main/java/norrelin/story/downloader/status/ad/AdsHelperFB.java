package norrelin.story.downloader.status.ad;

import com.facebook.ads.AdSettings;

/**
 * Audience Network counterpart of AdsHelper. Its loads take no request object; the settings they
 * follow are AdSettings'.
 */
public class AdsHelperFB {

    public static AdSettings getRequestId() {
        return new AdSettings();
    }
}
