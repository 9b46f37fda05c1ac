/*
 * Shows a full-screen pager of zoomable image files whose paths come from the launching intent's
 * "list" extra, opening at its "position" extra. A floating menu acts on the page on screen: save
 * it, offer it through a "Set as" chooser, share it, or delete it after a confirmation dialog. A
 * delete erases the file and its path from the list the adapter and getFilePos share, and marks
 * sendResult so the caller gets RESULT_OK when the viewer closes. The app-wide ad settings in
 * MyApplications pick a Google or Facebook banner and interstitial. setAd preloads the
 * interstitial again each time one closes, and save, set-as and back show it once it is loaded and
 * enough time has passed since Glob.timeStamp.
 */
package norrelin.story.downloader.status;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norrelin.story.downloader.status.ad.BannerHelper;
import norrelin.story.downloader.status.ad.BannerHelperFB;
import norrelin.story.downloader.status.ad.InterstitialAdHelper;
import norrelin.story.downloader.status.ad.InterstitialAdHelperFB;
import norrelin.story.downloader.status.ui.HackyViewPager;

public class ImageViewerActivity extends AppCompatActivity {

    /**
     * This is static, so it outlives the instance. onCreate resets it and setResultIfDeleted reads it.
     */
    private static boolean sendResult;
    private FloatingActionMenu floatingMenu;

    private HackyViewPager pager;
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Start index read once from the intent; the page the actions use is always
     * pager.getCurrentItem(), because the user may have swiped since.
     */
    public int position;
    /**
     * Absolute file paths; the same list object is held by the adapter, so removing through the
     * adapter also shrinks this list.
     */
    private ArrayList<String> list;
    public AdView adView;
    private HelperMethods helperMethods;
    public MyApplications myApplications;
    public UtilityClass utilityClass;
    /**
     * Only one of the two interstitials is loaded, chosen by isGoogle, and neither when ads are
     * off; every use checks the same flags first, so the unloaded one is never touched.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAdGG;
    private com.facebook.ads.InterstitialAd interstitialAdFB;

    /**
     * Builds each page on demand as a PhotoView loaded from a file path, and lets the activity
     * drop paths after a delete.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> images;

        /**
         * Keeps the given list itself rather than a copy, which is why remove also changes
         * ImageViewerActivity.list.
         */
        public ImagePagerAdapter(Context context, List<String> images) {
            this.images = images;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
         * notifyDataSetChanged, so after a removal the pages behind it show their new files rather
         * than stale views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Glide decodes the file off the main thread into the view; the view itself is
            // returned as the page key, and isViewFromObject matches it by identity.
            PhotoView photoView = new PhotoView(context);
            photoView.setZoomable(true);
            Glide.with(context)
                    .load(new File(images.get(position)))
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Only drops the path; the caller must call update afterwards to refresh the pages, and
         * must delete the file separately.
         */
        public void remove(int position) {
            images.remove(position);
        }

        public void update() {
            notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Reset on each new viewer so a delete made in an earlier instance does not turn into a
        // result here.
        sendResult = false;
        adView = findViewById(R.id.adView);
        myApplications = (MyApplications) getApplication();
        utilityClass = new UtilityClass(this);
        // Preloads the interstitial before any button can try to show it.
        setAd();
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                adView.setVisibility(View.VISIBLE);
                BannerHelper.load(adView);
            } else {
                BannerHelperFB.load(ImageViewerActivity.this, findViewById(R.id.ll_adplaceholder));
            }
        }
        helperMethods = new HelperMethods(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar is set up with an up arrow and then hidden; onOptionsItemSelected still
        // handles that arrow if the bar is shown.
        getSupportActionBar().hide();
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The intent must carry extras; getExtras returns null when it has none, and this call
        // would then throw.
        position = b.getInt("position");
        // Must be non-null and position must be a valid index into it, since the adapter and
        // getFilePos index it directly.
        list = intent.getStringArrayListExtra("list");

        Log.d("list", "list" + list);

        floatingMenu = findViewById(R.id.menu);

        FloatingActionButton saveBtn = findViewById(R.id.save);
        FloatingActionButton wallpaperBtn = findViewById(R.id.wall);
        FloatingActionButton deleteBtn = findViewById(R.id.dlt);
        FloatingActionButton shareBtn = findViewById(R.id.share);
        pager = findViewById(R.id.pager);
        imagePagerAdapter = new ImagePagerAdapter(this, list);
        pager.setAdapter(imagePagerAdapter);
        pager.setCurrentItem(position);
        boolean deleteFab = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deleteFab", true);
        // Both preferences default to true when never set.
        boolean showHideFabMenu = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_hide_fab_menu", true);
        // The delete button shows unless the "deleteFab" preference turns it off.
        if (!deleteFab) {
            deleteBtn.setVisibility(View.GONE);
        }


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save hands the file on the current page to helperMethods.transfer, then may show
                // an interstitial.
                helperMethods.transfer(getFilePos(pager.getCurrentItem()));
                Toast.makeText(ImageViewerActivity.this, "Image Saved to Gallery :)", Toast.LENGTH_SHORT).show();
                if (myApplications.whatsappStoryDownloderAdClass.isAds) {
                    if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                        if (interstitialAdGG.isLoaded()) {
                            // The ad shows only once loaded and only when more than
                            // Glob.millisecondsDownload ms have passed since Glob.timeStamp; if
                            // that gap were 30000, a save 20 s after the stamp would show nothing.
                            if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                                interstitialAdGG.show();
                            }
                        }
                    } else {
                        if (interstitialAdFB.isAdLoaded()) {
                            if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                                interstitialAdFB.show();
                            }
                        }
                    }
                }
                // When show_hide_fab_menu is false the menu stays open after the action.
                if (showHideFabMenu) {
                    floatingMenu.close(true);
                }
            }
        });

        wallpaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(ImageViewerActivity.this,
                            getApplicationContext().getPackageName() + ".provider",
                            getFilePos(pager.getCurrentItem()));
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the app picked in the chooser read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as: "));

                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                    return;
                } else {
                    Uri uri = Uri.parse("file://" + getFilePos(pager.getCurrentItem()).getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as: "));

                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                }
                if (myApplications.whatsappStoryDownloderAdClass.isAds) {
                    if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                        if (interstitialAdGG.isLoaded()) {
                            if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                                interstitialAdGG.show();
                            }
                        }
                    } else {
                        if (interstitialAdFB.isAdLoaded()) {
                            if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                                interstitialAdFB.show();
                            }
                        }
                    }
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation; the two listeners are inner classes here so
                // they can reach showHideFabMenu.
                final AlertDialog.Builder builder = new AlertDialog.Builder(ImageViewerActivity.this);
                builder.setMessage("Sure to Delete this Image?").setNegativeButton("Nope", new NegativeClickListener()).setPositiveButton("Delete", new PositiveClickListener());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            public class PositiveClickListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before any check, so even the empty-list branch reports RESULT_OK to the
                    // caller.
                    sendResult = true;
                    if (imagePagerAdapter.getCount() != 0) {
                        // With one image left, count is 1 and the current item is 0, which equals
                        // count - 1; the file is deleted, the list empties and the viewer closes.
                        // With three images, deleting any one leaves two pages and the viewer
                        // stays open.
                        if (imagePagerAdapter.getCount() == 1 && pager.getCurrentItem() == imagePagerAdapter.getCount() - 1) {
                            //noinspection ResultOfMethodCallIgnored
                            getFilePos(pager.getCurrentItem()).delete();
                            // The path is removed whether or not the file delete succeeded, since
                            // its result is ignored.
                            imagePagerAdapter.remove(pager.getCurrentItem());
                            imagePagerAdapter.update();
                            Toast.makeText(ImageViewerActivity.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                            // The result must be set before finish for the caller to receive it.
                            setResultIfDeleted();
                            finish();
                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        } else {
                            //noinspection ResultOfMethodCallIgnored
                            getFilePos(pager.getCurrentItem()).delete();
                            imagePagerAdapter.remove(pager.getCurrentItem());
                            imagePagerAdapter.update();
                            Toast.makeText(ImageViewerActivity.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An already empty list just closes the viewer.
                        setResultIfDeleted();
                        finish();
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }
                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                }

            }

            public class NegativeClickListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                }
            }
        });


        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same content-URI rule as set-as; the chosen app gets read access through the
                // grant flag below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(ImageViewerActivity.this,
                            getPackageName() + ".provider",
                            getFilePos(pager.getCurrentItem()));
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_STREAM, uri);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(i, "Share Image Via"));
                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                } else {
                    Uri uri = Uri.parse("file://" + getFilePos(pager.getCurrentItem()).getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(intent, "Share Image Via"));
                    if (showHideFabMenu) {
                        floatingMenu.close(true);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Set before super.onBackPressed, which finishes the activity; a result set afterwards
        // would not reach the caller.
        setResultIfDeleted();
        super.onBackPressed();
        // The interstitial may still show after the viewer has started closing, under the same
        // loaded and time-gap checks as save.
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                if (interstitialAdGG.isLoaded()) {
                    if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                        interstitialAdGG.show();
                    }
                }
            } else {
                if (interstitialAdFB.isAdLoaded()) {
                    if (System.currentTimeMillis() - Glob.timeStamp > Glob.millisecondsDownload) {
                        interstitialAdFB.show();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed so it sets the same result and ad logic as the
        // back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setResultIfDeleted() {
        // Without a delete no result is set, so the caller receives the default RESULT_CANCELED.
        if (sendResult) {
            setResult(RESULT_OK, new Intent());
        }
    }

    public File getFilePos(int pos) {
        // Reads the shared list, so after a delete indexes follow the shortened list; an index out
        // of range throws IndexOutOfBoundsException.
        return new File(list.get(pos));

    }

    /**
     * Loads one interstitial for the configured network and replaces the field; each onClosed
     * calls setAd again, so a fresh ad is preloaded after every one shown. Does nothing when ads
     * are off.
     */
    public void setAd() {
        if (myApplications.whatsappStoryDownloderAdClass.isAds) {
            if (myApplications.whatsappStoryDownloderAdClass.isGoogle) {
                interstitialAdGG = InterstitialAdHelper.getInstance().load(this, new InterstitialAdHelper.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        setAd();
                    }
                });
            } else {
                interstitialAdFB = InterstitialAdHelperFB.getInstance().load(this, new InterstitialAdHelperFB.onInterstitialAdListener() {
                    @Override
                    public void onClosed() {
                        setAd();
                    }
                });
            }
        }
    }
}
