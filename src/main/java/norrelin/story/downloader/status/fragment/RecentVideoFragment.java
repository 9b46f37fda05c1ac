/*
 * Shows the video files in the statuses folder under external storage in a two-column
 * GridRecyclerView, with native ads handed to a VideoAdapter. onCreateView wires the swipe
 * listener and starts a NativeAdsManager for five ads, whose onAdsLoaded redraws the adapter. It
 * then starts the first LoadStuffs2 task. refresh cancels the running task and starts a new one on
 * the same views, adapter and path, so it depends on onCreateView having run.
 */
package norrelin.story.downloader.status.fragment;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import norrelin.story.downloader.status.HelperMethods;
import norrelin.story.downloader.status.MainActivity;
import norrelin.story.downloader.status.R;
import norrelin.story.downloader.status.ad.AdsHelperFB;
import norrelin.story.downloader.status.adapter.VideoAdapter;
import norrelin.story.downloader.status.loader.LoadStuffs2;
import norrelin.story.downloader.status.ui.GridRecyclerView;

public class RecentVideoFragment extends Fragment implements NativeAdsManager.Listener {
    public static ActionMode actionMode;
    /**
     * Computed once per instance from the external storage root and final, so every task this
     * fragment starts reads the same folder.
     */
    private final String directoryPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public Parcelable gridViewState;
    public ActionMode.Callback callback;
    private LoadStuffs2 LoadFiles;
    private GridRecyclerView gridView;
    private SwipeRefreshLayout ref;
    private TextView empty;
    private VideoAdapter myAdapter;
    private HelperMethods helperMethods;
    private MainActivity mActivity;
    private NativeAdsManager mNativeAdsManager;

    public RecentVideoFragment() {
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdsLoaded() {
        // Skips the redraw when the fragment has no activity, as after detaching, or when
        // onCreateView has not built the adapter.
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
        View inflatedView = inflater.inflate(R.layout.fragment_recent_video, container, false);
        this.gridView = inflatedView.findViewById(R.id.recycler_viewvideo);
        this.ref = inflatedView.findViewById(R.id.refvideo);
        this.empty = inflatedView.findViewById(R.id.empty_viewvideo);
        // Each pull-to-refresh goes to refresh, which replaces the loading task.
        this.ref.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecentVideoFragment.this.refresh();
            }
        });

        AdsHelperFB.getRequestId();
        // Asks for five native ads under the placement id from resources. The VideoAdapter
        // receives the manager itself.
        this.mNativeAdsManager = new NativeAdsManager(getActivity(), getActivity().getResources().getString(R.string.fb_rec_native_ad_id), 5);
        this.mNativeAdsManager.loadAds();
        this.mNativeAdsManager.setListener(this);
        this.myAdapter = new VideoAdapter(getActivity(), getActivity(), this.mNativeAdsManager);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
        this.gridView.setLayoutManager(gridManager);
        // The task gets the views and the adapter so it can clear, fill and attach the adapter
        // itself.
        this.LoadFiles = new LoadStuffs2(this.ref, this.gridView, this.empty, this.myAdapter, this.directoryPath, true);
        this.LoadFiles.execute();
        Log.d("directoryPath", "directoryPath" + this.directoryPath);
        return inflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        // Cancelling before replacing matters because the old task's onProgressUpdate checks
        // isCancelled. Its leftover paths are dropped rather than added after the new task's
        // clear.
        this.LoadFiles.cancel(true);
        this.LoadFiles = new LoadStuffs2(this.ref, this.gridView, this.empty, this.myAdapter, this.directoryPath, false);
        this.LoadFiles.execute();
        // execute already ran onPreExecute, which showed the spinner, so this hides it while the
        // new task is still listing files.
        this.ref.setRefreshing(false);
    }
}
