/*
 * Shows the image files in the statuses folder under external storage in a two-column grid, with
 * native ads handed to the adapter. onCreateView builds the views and starts a NativeAdsManager,
 * whose onAdsLoaded callback redraws the adapter. It also runs a LoadStuffs task that fills that
 * adapter from a background thread. refresh is reached from a swipe or from a RESULT_OK activity
 * result; it cancels the running task and starts a new one on the same adapter, views and path.
 * refresh therefore needs onCreateView to have run first.
 */
package norrelin.story.downloader.status.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.io.File;

import norrelin.story.downloader.status.HelperMethods;
import norrelin.story.downloader.status.MainActivity;
import norrelin.story.downloader.status.R;
import norrelin.story.downloader.status.ad.AdsHelperFB;
import norrelin.story.downloader.status.adapter.ImageAdapter;
import norrelin.story.downloader.status.loader.LoadStuffs;

public class RecentImageFragmentNew extends Fragment implements NativeAdsManager.Listener {
    public static ActionMode actionMode;
    /**
     * Built from the external storage root when the instance is created, then passed as it stands
     * to each LoadStuffs task this fragment starts.
     */
    public String directoryPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public ActionMode.Callback callback;
    public int menuItem;
    private Parcelable gridViewState;
    private LoadStuffs LoadFiles;
    private RecyclerView gridView;
    private SwipeRefreshLayout ref;
    private TextView empty;
    private ImageAdapter myAdapter;
    private HelperMethods helperMethods;
    private MainActivity mActivity;
    private NativeAdsManager mNativeAdsManager;

    public RecentImageFragmentNew() {
        // Only logs the status path and whether the storage root exists and is a directory; the
        // constructor sets no other state.
        Log.d("directoryPath ", " directoryPath : " + directoryPath);
        File file = new File("/storage/emulated/0");
        Log.v("Files", "" + file.exists());
        Log.v("Files", "" + file.isDirectory());
        Log.v("Files", "" + file.listFiles());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The layout manager's state is saved before refresh and restored as soon as
                // refresh returns. refresh only starts the new task, so the restore runs while
                // files are still loading in the background.
                gridViewState = gridView.getLayoutManager().onSaveInstanceState();
                refresh();
                gridView.getLayoutManager().onRestoreInstanceState(gridViewState);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdsLoaded() {
        // Ads can arrive after the fragment has left its activity. The redraw is skipped then, and
        // also when no adapter has been built.
        if (getActivity() != null) {
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_recent_image, container, false);
        this.gridView = inflatedView.findViewById(R.id.recycler_view);
        gridView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        this.ref = inflatedView.findViewById(R.id.ref);
        this.empty = inflatedView.findViewById(R.id.empty_view);
        this.ref.setOnRefreshListener(new ImageRefreshListener());

        AdsHelperFB.getRequestId();
        // Asks for three native ads under the placement id from resources. The adapter receives
        // the manager itself.
        this.mNativeAdsManager = new NativeAdsManager(getActivity(), getActivity().getResources().getString(R.string.fb_rec_native_ad_id), 3);
        this.mNativeAdsManager.loadAds();
        this.mNativeAdsManager.setListener(this);
        this.myAdapter = new ImageAdapter(getActivity(), getActivity(), this.mNativeAdsManager);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
        gridView.setLayoutManager(gridManager);
        // The task gets the views and the adapter so it can clear, fill and attach the adapter
        // itself; true makes it keep image files.
        LoadFiles = new LoadStuffs(ref, gridView, empty, myAdapter, directoryPath, true);
        LoadFiles.execute();
        Log.d("directoryPath", "directoryPath" + directoryPath);
        return inflatedView;
    }

    public void refresh() {
        // Cancelling first makes the old task drop any paths it still reports, because its
        // onProgressUpdate checks isCancelled. Only the new task then fills the list that its
        // onPreExecute clears.
        LoadFiles.cancel(true);
        LoadFiles = new LoadStuffs(ref, gridView, empty, myAdapter, directoryPath, true);
        LoadFiles.execute();
        // execute has already run onPreExecute, which turned the spinner on, so this hides the
        // spinner while the new task is still loading.
        ref.setRefreshing(false);
    }

    /**
     * Named swipe listener that sends every pull-to-refresh to refresh.
     */
    public class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }
}
