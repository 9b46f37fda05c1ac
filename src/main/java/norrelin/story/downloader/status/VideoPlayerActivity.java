/*
 * Plays local video files passed in the Intent as one ExoPlayer playlist, with floating buttons to
 * save, delete or share the video now playing. The "list" extra gives the paths and "position"
 * gives the start index. The playlist holds only the paths from that index on, so each button maps
 * the player's window index back into listPaths by adding the start index. Deleting drops the
 * entry from the playlist, from listPaths and from disk, and sets sendResult so that leaving
 * reports RESULT_OK. Interstitials loaded by setAd show after a save and on back once
 * Glob.millisecondsDownload has passed since Glob.timeStamp; a banner loads in onCreate.
 */
package norrelin.story.downloader.status;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import norrelin.story.downloader.status.ad.BannerHelper;
import norrelin.story.downloader.status.ad.BannerHelperFB;
import norrelin.story.downloader.status.ad.InterstitialAdHelper;
import norrelin.story.downloader.status.ad.InterstitialAdHelperFB;

public class VideoPlayerActivity extends AppCompatActivity {

    private SimpleExoPlayer player;
    private DynamicConcatenatingMediaSource mediaSource;
    private ArrayList<String> listPaths;
    public MyApplications myApplications;
    public UtilityClass utilityClass;
    /**
     * Static, so it is shared by every instance; onCreate resets it and only the Delete
     * confirmation sets it.
     */
    private static boolean sendResult;
    public AdView adView;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd interstitialAdGG;

    /**
     * Builds one playlist entry for a file URI; the user agent string goes to the data source
     * factory, and no event handler or listener is attached.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer")),
                new DefaultExtractorsFactory(), null, null);
    }

    private FloatingActionMenu menu;

    private HelperMethods helperMethods;

    /**
     * Sets RESULT_OK with an empty Intent only after a delete; otherwise no result is set here and
     * the caller sees the default canceled result.
     */
    public void setResultIfDeleted() {
        if(sendResult) {
            setResult(RESULT_OK, new Intent());
        }
    }

    /**
     * Takes a listPaths index, not a playlist index; callers convert by adding first to the window
     * index.
     */
    public File getFilePos(int position) {
        return new File(listPaths.get(position));
    }

    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it is not
        // delivered.
        setResultIfDeleted();
        super.onBackPressed();
        // When an interstitial shows here, it appears as this activity is closing; the same time
        // gate as the save button applies.
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                if (interstitialAdGG.isLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                    interstitialAdGG.show();
                }
            } else {
                if (interstitialAdFB.isAdLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                    interstitialAdFB.show();
                }
            }
        }

    }

    /**
     * Holds the listPaths index last computed; each button recomputes it from the current playlist
     * window before using it.
     */
    public int i;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        sendResult = false;
        adView = findViewById(R.id.adView);
        myApplications = (MyApplications) getApplication();

        this.utilityClass = new UtilityClass(this);
        // setAd reads myApplications, so it has to run after the assignment above.
        setAd();
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                adView.setVisibility(View.VISIBLE);
                BannerHelper.load(adView);
            } else {
                BannerHelperFB.load(this, this.findViewById(R.id.ll_adplaceholder));
            }

        }
        helperMethods = new HelperMethods(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar is installed as the action bar with up navigation and then hidden at once,
        // so no bar is visible.
        getSupportActionBar().hide();

        Intent intent = getIntent();
        listPaths = intent.getStringArrayListExtra("list");
        // getInt returns 0 when "position" is absent, which starts the playlist at the first path.
        i = intent.getExtras().getInt("position");
        // Playlist item k is listPaths index first + k; the buttons set i from the playing item.
        final int first = i;
        Log.d("videopos", "pos" + i);




        menu = findViewById(R.id.menu);
        // Starts with the menu button hidden without animation; PlaybackVisibilityListener shows
        // it once the player controls disappear.
        menu.hideMenuButton(false);

        FloatingActionButton save = findViewById(R.id.save);
        FloatingActionButton delete = findViewById(R.id.dlt);
        FloatingActionButton share = findViewById(R.id.share);


        //TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        //LoadControl
        DefaultLoadControl loadControl = new DefaultLoadControl();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        mediaSource = new DynamicConcatenatingMediaSource();

        // Paths before the start index are never added; with 5 paths and position 2, the playlist
        // holds indices 2, 3 and 4, three entries.
        for (int j = i; j < listPaths.size(); j++) {
            File file = new File(listPaths.get(j));
            mediaSource.addMediaSource(buildMediaSource(Uri.fromFile(file)));
        }

        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl);
        player.seekTo(i);
        // Preparing once the source is complete, then setting play-when-ready, starts playback as
        // soon as the first entry is ready.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        SimpleExoPlayerView playerView = findViewById(R.id.player);

        playerView.setPlayer(player);
        // Keeps the display awake while the player view is shown.
        playerView.setKeepScreenOn(true);
        playerView.requestFocus();
        playerView.setControllerVisibilityListener(new PlaybackVisibilityListener());

        // Both preferences default to true when never set.
        boolean deleteFab = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("deleteFab", true);
        boolean showHideFabMenu = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("show_hide_fab_menu", true);

        // The delete button shows unless the "deleteFab" preference turns it off.
        if (!deleteFab)
            delete.setVisibility(View.GONE);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the playing video through HelperMethods.transfer. It then shows an
                // interstitial under the Glob.millisecondsDownload rate limit.
                i = first + player.getCurrentWindowIndex();
                helperMethods.transfer(getFilePos(i));
                Toast.makeText(VideoPlayerActivity.this, "Video Saved to Gallery :)", Toast.LENGTH_SHORT).show();
                if (myApplications.whatsappStoryDownloderAdClass.isAds) {
                    if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                        if (interstitialAdGG.isLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                            interstitialAdGG.show();
                        }
                    } else {
                        if (interstitialAdFB.isAdLoaded() && System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                            interstitialAdFB.show();
                        }
                    }
                }

                // After a save, the menu closes with animation only when the show_hide_fab_menu
                // preference is on.
                if (showHideFabMenu)
                    menu.close(true);
            }
        });

        delete.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Nothing is deleted until the user confirms; Nope only dismisses, while
                        // Delete runs DeleteClickListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                        builder.setMessage("Sure to Delete this Video?")
                                .setNegativeButton("Nope", new NopeClickListener())
                                .setPositiveButton("Delete", new DeleteClickListener());

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }

                    class NopeClickListener implements DialogInterface.OnClickListener {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Unlike the other buttons, this closes the menu only when
                            // show_hide_fab_menu is off.
                            if (!showHideFabMenu)
                                menu.close(true);
                        }
                    }

                    class DeleteClickListener implements DialogInterface.OnClickListener {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before any check, so even an empty list makes leaving report
                            // RESULT_OK.
                            sendResult = true;
                            i = first + player.getCurrentWindowIndex();

                            if (listPaths.size() != 0) {
                                // The playlist always has listPaths.size() minus first entries, so
                                // one entry left means i is the last path; deleting it leaves
                                // nothing to play, and the activity finishes.
                                if (mediaSource.getSize() == 1 && i == listPaths.size() - 1) {
                                    mediaSource.removeMediaSource(i - first);
                                    getFilePos(i).delete();
                                    listPaths.remove(i);

                                    Toast.makeText(VideoPlayerActivity.this, "Video Deleted", Toast.LENGTH_SHORT).show();
                                    setResultIfDeleted();
                                    VideoPlayerActivity.this.finish();

                                } else {
                                    // Removing playlist position i - first and listPaths index i
                                    // together keeps the mapping intact. With first 2 and window
                                    // 1, i is 3; after removal, the old path at index 4 sits at
                                    // index 3 and plays as window 1.
                                    mediaSource.removeMediaSource(i - first);
                                    getFilePos(i).delete();
                                    listPaths.remove(i);
                                    Toast.makeText(VideoPlayerActivity.this, "Video Deleted", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // With no paths left, the activity only reports the result and
                                // finishes.
                                setResultIfDeleted();
                                VideoPlayerActivity.this.finish();
                            }

                            if (showHideFabMenu)
                                menu.close(true);
                        }
                    }
                });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                i = first + player.getCurrentWindowIndex();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri data = FileProvider.getUriForFile(VideoPlayerActivity.this, VideoPlayerActivity.this.getApplicationContext().getPackageName()
                            + ".provider", getFilePos(i));
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, data);
                    // Lets the receiving app read the content URI it is given.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share Video Via"));
                    if (showHideFabMenu)
                        menu.close(true);
                } else {

                    // Below N, a plain file URI built from the absolute path is shared.
                    Uri videoURI = Uri.parse("file://" + getFilePos(i).getAbsolutePath());
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, videoURI);
                    startActivity(Intent.createChooser(intent, "Share Video Via"));
                    if (showHideFabMenu)
                        menu.close(true);
                }
            }
        });


    }

    /**
     * Keeps the floating menu and the player controls apart: the menu button appears, animated,
     * only while the controls are hidden.
     */
    public class PlaybackVisibilityListener implements PlaybackControlView.VisibilityListener {

        @Override
        public void onVisibilityChange(int visibility) {
            if (visibility == View.GONE)
                menu.showMenuButton(true);
            else
                menu.hideMenuButton(false);
        }
    }


    @Override
    public void onPause() {
        if (player != null) {
            // Pauses without releasing, so the position is kept; onResume does not restart
            // playback, so the user resumes it from the controls.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Frees the decoders and buffers held by the player; nothing here uses the player
            // after this.
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Replaces the interstitial field with a newly loaded ad; its close listener loads another, so
     * a save or back press after an ad still finds one loading. Unlike on the start screen,
     * closing the ad does not navigate.
     */
    public void setAd() {
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                interstitialAdGG = InterstitialAdHelper.getInstance().load(VideoPlayerActivity.this, new InterstitialAdHelper.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        setAd();
                    }
                });
            } else {
                interstitialAdFB = InterstitialAdHelperFB.getInstance().load(VideoPlayerActivity.this, new InterstitialAdHelperFB.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        setAd();
                    }
                });
            }
        }
    }
}
