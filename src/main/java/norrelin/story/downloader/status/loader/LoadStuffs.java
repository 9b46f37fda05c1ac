/*
 * Lists one folder on a background thread and feeds the paths of its image files, or video files
 * when isImage is false, into an ImageAdapter, newest first. onPreExecute clears the adapter and
 * shows the spinner on the UI thread. doInBackground sorts and filters the listing and publishes
 * each match, and onProgressUpdate adds it. onPostExecute attaches the adapter, starts the layout
 * animation, toggles the empty view and hides the spinner. An AsyncTask runs only once, so each
 * reload needs a new instance.
 */
package norrelin.story.downloader.status.loader;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import norrelin.story.downloader.status.HelperMethods;
import norrelin.story.downloader.status.adapter.ImageAdapter;

@SuppressLint({"StaticFieldLeak"})
public class LoadStuffs extends AsyncTask<Void, String, Void> {
    private SwipeRefreshLayout srl;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ImageAdapter myTaskAdapter;
    private String directoryPath;
    private boolean isImage;

    public LoadStuffs(SwipeRefreshLayout srl, RecyclerView recyclerView, TextView emptyView, ImageAdapter myTaskAdapter, String directoryPath, boolean isImage) {
        this.srl = srl;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.myTaskAdapter = myTaskAdapter;
        this.directoryPath = directoryPath;
        this.isImage = isImage;
    }

    @Override
    public Void doInBackground(Void... params) {
        File targetDirector = new File(this.directoryPath);
        Log.d("Files", "Path: " + this.directoryPath);
        // listFiles gives null when the path is missing, is not a folder or cannot be read. The
        // checks below then publish nothing, and the task ends with the adapter empty.
        File[] files = targetDirector.listFiles();
        if (files != null && files.length >= 1) {
            // If sorting throws, the stack trace is printed and the listing keeps the order
            // listFiles returned.
            try {
                // newest files first
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (files != null) {
            for (File file : files) {
                // isImage picks which HelperMethods test a file must pass. Files that fail it are
                // skipped but still logged below.
                if (this.isImage) {
                    if (HelperMethods.isImage(file)) {
                        publishProgress(file.getAbsolutePath());
                    }
                } else if (HelperMethods.isVideo(file)) {
                    publishProgress(file.getAbsolutePath());
                }
                // Checked after each file, so a cancel from refresh stops the scan within one
                // file. Any path already published is then dropped by onProgressUpdate.
                if (isCancelled()) {
                    return null;
                }
                Log.d("CheckFile", "File Found : " + file.getAbsolutePath());
            }
        } else {
            Log.d("CheckFile", "No File Found");
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // setAdapter runs only after every path has been added. On a first load the grid shows the
        // whole sorted list at once, with the layout animation.
        this.recyclerView.setAdapter(this.myTaskAdapter);
        this.recyclerView.scheduleLayoutAnimation();
        this.myTaskAdapter.toogleEmptyView(this.emptyView);
        // The spinner may already be off, because refresh turns it off right after starting the
        // task; the check then leaves it alone.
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
        // Runs on the UI thread inside execute, before doInBackground starts, so the old items are
        // gone before any new path arrives.
        this.myTaskAdapter.clear();
        this.srl.setRefreshing(true);
        super.onPreExecute();
    }
}
