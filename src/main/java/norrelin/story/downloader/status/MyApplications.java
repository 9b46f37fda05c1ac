/*
 * Application object holding the ad settings every activity reads, which SplashActivity replaces
 * with the record fetched from Firebase; starts the Audience Network SDK and multidex.
 */
package norrelin.story.downloader.status;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplications extends MultiDexApplication {

    public WhatsappStoryDownloderAdClass whatsappStoryDownloderAdClass = new WhatsappStoryDownloderAdClass();

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MultiDex.install(this);
    }
}
