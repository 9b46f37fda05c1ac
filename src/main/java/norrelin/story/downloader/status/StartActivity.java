/*
 * Shows a fullscreen start screen whose button opens MainActivity, sometimes showing an
 * interstitial ad first. The flags in myApplications.whatsappStoryDownloderAdClass decide whether
 * ads run at all and, through isGoogle, which of the two sets of ad helpers is used. onCreate
 * loads a native ad and wires the button. onResume calls setAd to load an interstitial when none
 * is loaded. The button then either shows that interstitial or navigates directly. When a shown
 * interstitial closes, its listener loads the next one and then navigates, so closing the ad
 * completes the button press.
 */
package norrelin.story.downloader.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import java.util.LinkedList;

import org.json.JSONObject;

import norrelin.story.downloader.status.ad.InterstitialAdHelper;
import norrelin.story.downloader.status.ad.InterstitialAdHelperFB;
import norrelin.story.downloader.status.ad.NativeAdTempHelperFB;
import norrelin.story.downloader.status.ad.NativeAdvanceHelper;

public class StartActivity extends AppCompatActivity {

    private Uri uri;
    public View view;
    public LinkedList<JSONObject> appList = new LinkedList<>();
    public UtilityClass utilityClass;
    public com.google.android.gms.ads.InterstitialAd interstitialAdGG;
    private InterstitialAd interstitialAdFB;
    public MyApplications myApplications;

    /**
     * Starts MainActivity without finishing this activity, so pressing back in MainActivity
     * returns to this screen.
     */
    public void gotoMainActivity() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        // The cast works only while the manifest names MyApplications as the application class;
        // every ad flag below is read through it.
        myApplications = (MyApplications) getApplication();

        this.utilityClass = new UtilityClass(this);
        ImageView btnstart = findViewById(R.id.btnstart);
        btnstart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every case navigates directly except one: an interstitial is loaded and more
                // than Glob.milliseconds have passed since Glob.timeStamp. In that case the ad
                // shows and navigation waits for its onClosed.
                if (myApplications.whatsappStoryDownloderAdClass.isAds) {
                    if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                        if (interstitialAdGG.isLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.milliseconds) {
                            interstitialAdGG.show();
                        } else {
                            gotoMainActivity();
                        }
                    } else {
                        if (interstitialAdFB.isAdLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.milliseconds) {
                            interstitialAdFB.show();
                        } else {
                            gotoMainActivity();
                        }
                    }
                } else {
                    gotoMainActivity();
                }
            }
        });

        // The outer if has no braces, so it guards the whole inner if/else; each ad path fills a
        // different placeholder view.
        if (myApplications.whatsappStoryDownloderAdClass.isAds)
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                NativeAdvanceHelper.loadAd(this, this.findViewById(R.id.fl_adplaceholder));
            } else {
                NativeAdTempHelperFB.loadAd(this, this.findViewById(R.id.ll_adplaceholder));
            }

    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs before the button can be pressed, so the interstitial field used by the
        // click handler gets filled here; an ad that is already loaded is kept.
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                if (interstitialAdGG != null && interstitialAdGG.isLoaded()) {

                } else {
                    setAd();
                }
            } else {
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {

                } else {
                    setAd();
                }
            }
        }
    }

    public void setAd() {
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                interstitialAdGG = InterstitialAdHelper.getInstance().load(StartActivity.this, new InterstitialAdHelper.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        // Reloading before navigating leaves a fresh interstitial pending for the
                        // next press of this screen's button.
                        setAd();
                        gotoMainActivity();
                    }
                });
            } else {
                interstitialAdFB = InterstitialAdHelperFB.getInstance().load(StartActivity.this, new InterstitialAdHelperFB.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        setAd();
                        gotoMainActivity();
                    }
                });
            }

        }
    }
}
