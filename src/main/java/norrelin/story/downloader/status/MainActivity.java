/*
 * Sets up the toolbar, then builds the pager at once if HelperMethods reports the storage
 * permissions as granted, or asks for read and write storage and builds it from the permission
 * callback. Both routes end in showLists, which gives the ViewPager an adapter that makes a new
 * fragment per page and links the TabLayout to it, so the tab titles are getPageTitle's strings.
 * Every activity result is passed on to all attached fragments.
 */
package norrelin.story.downloader.status;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import norrelin.story.downloader.status.fragment.RecentImageFragmentNew;
import norrelin.story.downloader.status.fragment.RecentVideoFragment;

/**
 * Shows the status images and videos as two tabs, once the storage permissions are granted.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_STORAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (new HelperMethods(this).arePermsGranted()) {
            showLists();
        } else {
            // On a refusal the callback below skips showLists, so the screen keeps its toolbar
            // with no pages until the activity is created again and asks anew.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    private void showLists() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the images; any other position, which with a count of 2 is only
                // 1, gives the videos.
                return position == 0 ? new RecentImageFragmentNew() : new RecentVideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_images : R.string.tab_videos);
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant is re-checked through the same helper as onCreate instead of reading
        // grantResults; results for other request codes are ignored.
        if (requestCode == REQUEST_STORAGE && new HelperMethods(this).arePermsGranted()) {
            showLists();
        }
    }

    /**
     * The viewer and the player are started by the adapters through this activity, so their
     * results are handed on to the fragments here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment gets every result whatever its request code, so a fragment has to check
        // the code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
