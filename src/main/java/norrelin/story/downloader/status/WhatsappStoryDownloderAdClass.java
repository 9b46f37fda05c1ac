/*
 * Holds public boolean switches that activities read to decide whether ads appear and which ad
 * path they take; the no-argument constructor keeps the defaults, with ads on and isGoogle off.
 */
package norrelin.story.downloader.status;

public class WhatsappStoryDownloderAdClass {
    public boolean isAds = true;
    public boolean isFirst = true;
    public boolean isSecond = true;
    public boolean isThird = true;
    public boolean isGoogle = false;
    public boolean isSplash = true;
    public boolean isGoogleBanner = false;
    public boolean isSelfList = true;
    public boolean isSelfListHot = true;

    public WhatsappStoryDownloderAdClass() {

    }

    /**
     * The parameter order differs from the field order: isGoogleBanner follows isGoogle and
     * isSplash comes after isSelfList, so callers must pass arguments in this order.
     */
    public WhatsappStoryDownloderAdClass(boolean isAds, boolean isFirst, boolean isSecond, boolean isThird, boolean isGoogle, boolean isGoogleBanner, boolean isSelfList, boolean isSplash, boolean isSelfListHot) {
        this.isAds = isAds;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.isThird = isThird;
        this.isGoogle = isGoogle;
        this.isSplash = isSplash;
        this.isGoogleBanner = isGoogleBanner;
        this.isSelfList = isSelfList;
        this.isSelfListHot = isSelfListHot;
    }

    @Override
    public String toString() {
        // Reports only isFirst and isSecond.
        return "1: " + isFirst + " 2: " + isSecond;
    }
}
