/*
 * Groups SharedPreferences keys and status-folder paths by messaging-app variant. Each variant has
 * two notice-flag keys, a latest-file key, and a folder path that is appended to the external
 * storage root.
 */
package norrelin.story.downloader.status;

public class Constants {

    public static final String seedKey = "dab";

    public static final String Ps_Image_SharedPrefs_Key = "ps_show_notice_image";
    public static final String Ps_Video_SharedPrefs_Key = "ps_show_notice_video";
    /**
     * As with the other latest-file keys, this value may serve both as a preferences file name and
     * as the key inside that file.
     */
    public static final String Ps_Latest_File_SharedPrefs_Key = "psLatestFile";
    /**
     * Unlike the GB, Business and standard paths, the two parallel paths end without a trailing
     * slash.
     */
    public static final String Ps_Path = "/parallel_intl/0/WhatsApp/Media/.Statuses";

    public static final String Ps_Lite_Image_SharedPrefs_Key = "psLite_show_notice_image";
    public static final String Ps_Lite_Video_SharedPrefs_Key = "psLite_show_notice_video";
    public static final String Ps_Lite_Latest_File_SharedPrefs_Key = "psLiteLatestFile";
    public static final String Ps_Lite_Path = "/parallel_lite/0/WhatsApp/Media/.Statuses";


    public static final String GB_Image_SharedPrefs_Key = "gb_show_notice_image";
    public static final String GB_Video_SharedPrefs_Key = "gb_show_notice_video";
    /**
     * HelperMethods uses this value both as the SharedPreferences file name and as the key inside
     * it, and stores the newest GB status file's lastModified time there.
     */
    public static final String GB_Latest_File_SharedPrefs_Key = "gbLatestFile";
    /**
     * The path is concatenated directly onto the absolute external storage path, so its leading
     * slash supplies the separator.
     */
    public static final String GB_Path = "/GBWhatsApp/Media/.Statuses/";

    public static final String Business_Image_SharedPrefs_Key = "business_show_notice_image";
    public static final String Business_Video_SharedPrefs_Key = "business_show_notice_video";
    public static final String Business_Latest_File_SharedPrefs_Key = "businessLatestFile";
    public static final String Business_Path = "/WhatsApp Business/Media/.Statuses/";

    public static final String Image_SharedPrefs_Key = "show_notice_image";
    public static final String Video_SharedPrefs_Key = "show_notice_video";
    public static final String Latest_File_SharedPrefs_Key = "latestFile";
    /**
     * The standard variant's keys and path carry no variant prefix.
     */
    public static final String Path = "/WhatsApp/Media/.Statuses/";
}
