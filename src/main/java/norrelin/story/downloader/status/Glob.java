/*
 * Holds app-wide values: sharing text, store links, the backend base URL and timing intervals.
 */
package norrelin.story.downloader.status;

public class Glob {

    public static final String app_name = "Story Downloader";
    public static final String share_string = "Hey Check Out WhatsApp Story Download Like Images and Videos  ";
    public static final String package_name = "https://play.google.com/store/apps/details?id=norrelin.story.downloader.status";
    public static final String account_link = "https://play.google.com/store/apps/developer?id=Sample Developer&hl=en";

    /**
     * Not final, so any code can change this shared value; it starts at 0.
     */
    public static long timeStamp = 0;
    public static int milliseconds = 60000;               // 60 sec
    public static int millisecondsDownload = 15000;               // 15 sec


    /**
     * Not final, so the base URL can be replaced at runtime.
     */
    public static String BASE_URL = "http://backend.example";
    public static final String API_KEY="";
}
