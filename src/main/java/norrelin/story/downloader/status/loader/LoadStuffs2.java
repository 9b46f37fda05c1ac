/*
 * Lists one folder on a background thread and feeds the paths of its video files into a
 * VideoAdapter, newest first. onPreExecute clears the adapter and shows the spinner.
 * doInBackground sorts the listing and publishes each file that HelperMethods.isVideo accepts, and
 * onProgressUpdate adds the path. onPostExecute attaches the adapter, animates the
 * GridRecyclerView, toggles the empty view and hides the spinner. Each instance runs once, so
 * every reload creates a new task.
 */
package norrelin.story.downloader.status.loader;

import android.os.AsyncTask;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import norrelin.story.downloader.status.HelperMethods;
import norrelin.story.downloader.status.adapter.VideoAdapter;
import norrelin.story.downloader.status.ui.GridRecyclerView;

public class LoadStuffs2 extends AsyncTask<Void, String, Void> {
    public boolean isImage;
    private SwipeRefreshLayout srl;
    private GridRecyclerView recyclerView;
    private TextView emptyView;
    private VideoAdapter myTaskAdapter;
    private String directoryPath;

    public LoadStuffs2(SwipeRefreshLayout srl, GridRecyclerView recyclerView, TextView emptyView, VideoAdapter myTaskAdapter, String directoryPath, boolean isImage) {
        this.srl = srl;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.myTaskAdapter = myTaskAdapter;
        this.directoryPath = directoryPath;
        this.isImage = isImage;
    }

    @Override
    public Void doInBackground(Void... params) {
        // A missing or unreadable folder gives null here. Nothing is published then, and the
        // adapter stays as onPreExecute cleared it.
        File[] files = new File(this.directoryPath).listFiles();
        if (files != null && files.length >= 1) {
            try {
                // Newest first. If sorting throws, the trace is printed and the order from
                // listFiles is kept.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (files != null) {
            for (File file : files) {
                if (HelperMethods.isVideo(file)) {
                    publishProgress(file.getAbsolutePath());
                }
                // Checked after each file, so cancelling stops the scan within one file, and
                // onProgressUpdate ignores what was published.
                if (isCancelled()) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The adapter is attached only after all paths were added, so the first load appears at
        // once with the layout animation.
        this.recyclerView.setAdapter(this.myTaskAdapter);
        this.recyclerView.scheduleLayoutAnimation();
        this.myTaskAdapter.toogleEmptyView(this.emptyView);
        // The spinner may already be off, since refresh hides it right after starting the task.
        if (this.srl != null && this.srl.isRefreshing()) {
            this.srl.setRefreshing(false);
        }
    }

    /**
     * Adds each path that doInBackground found on the UI thread, which also draws the attached
     * adapter. A cancelled task's paths are dropped, since a refresh has cleared the list for its
     * new task.
     */
    @Override
    public void onProgressUpdate(String... paths) {
        if (!isCancelled()) {
            this.myTaskAdapter.addItem(paths[0]);
        }
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread from execute, ahead of doInBackground, so the list is empty before
        // the first new path is added.
        this.myTaskAdapter.clear();
        this.srl.setRefreshing(true);
        super.onPreExecute();
    }
}
