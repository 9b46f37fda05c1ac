/*
 * Keeps a list of file paths and maps adapter positions onto it: while the NativeAdsManager
 * reports itself loaded, the count, the view type and pathIndex all insert an ad cell after each
 * block of files; otherwise positions and paths match one to one. File cells load their image with
 * Glide, ad cells render the manager's next native ad, and a tap goes through openViewer to the
 * subclass's viewer. These mappings read isLoaded at call time, so the layout shifts once the
 * manager finishes loading.
 */
package norrelin.story.downloader.status.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norrelin.story.downloader.status.ItemClickListener;
import norrelin.story.downloader.status.R;

/**
 * Grid of status files shown by their thumbnails. Once the NativeAdsManager has loaded, a native
 * ad cell follows every AD_INTERVAL files. A tap opens the viewer for a result, with the tapped
 * file's index among the paths ("position") and all the paths ("list").
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Request code of the viewer launch; its result comes back through the hosting activity's
     * onActivityResult.
     */
    public static final int REQUEST_VIEW = 100;
    private static final int AD_INTERVAL = 4;
    private static final int TYPE_FILE = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final Activity activity;
    private final NativeAdsManager nativeAdsManager;
    private final Class<? extends Activity> viewer;
    /**
     * Filled by the loader on the UI thread, one path at a time.
     */
    private final List<String> paths = new ArrayList<>();

    private final ItemClickListener openViewer = new ItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // getAdapterPosition gives NO_POSITION while the tapped cell is being removed or
            // rebound; using it would call pathIndex with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, viewer);
            intent.putExtra("position", pathIndex(position));
            // A copy is sent, so paths added after the tap do not reach the viewer.
            intent.putStringArrayListExtra("list", new ArrayList<>(paths));
            activity.startActivityForResult(intent, REQUEST_VIEW);
        }
    };

    StatusAdapter(Context context, Activity activity, NativeAdsManager nativeAdsManager, Class<? extends Activity> viewer) {
        this.context = context;
        this.activity = activity;
        this.nativeAdsManager = nativeAdsManager;
        this.viewer = viewer;
    }

    /**
     * Nothing is notified here: the grid only shows the new path once the caller notifies the
     * adapter after adding.
     */
    public void addItem(String path) {
        paths.add(path);
    }

    public void clear() {
        paths.clear();
        notifyDataSetChanged();
    }

    public void toogleEmptyView(TextView emptyView) {
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean showsAds() {
        return nativeAdsManager.isLoaded();
    }

    /**
     * The index among the paths of the file at this adapter position, skipping the ad cells.
     */
    private int pathIndex(int position) {
        // Each ad takes the fifth slot of a block of five. With ads loaded, position 6 gives 6 -
        // 6/5 = 5, the sixth file, because position 4 holds an ad.
        return showsAds() ? position - position / (AD_INTERVAL + 1) : position;
    }

    @Override
    public int getItemCount() {
        int files = paths.size();
        // One ad per full block of four files: 10 files give 10 + 2 = 12 cells, with ads at 4 and
        // 9; 3 files give 3 cells and no ad.
        return showsAds() ? files + files / AD_INTERVAL : files;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 4, 9, 14 and so on are ads, the same slots that pathIndex skips.
        return showsAds() && (position + 1) % (AD_INTERVAL + 1) == 0 ? TYPE_AD : TYPE_FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // Ad cells are a bare frame that is filled at bind time, so a recycled one can take
            // any later ad.
            return new AdHolder(new FrameLayout(parent.getContext()));
        }
        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            // If the manager hands back no ad, the cell stays empty but keeps its slot, so the
            // file positions do not move.
            NativeAd nativeAd = nativeAdsManager.nextNativeAd();
            if (nativeAd != null) {
                container.addView(NativeAdView.render(context, nativeAd));
            }
            return;
        }
        // The cast needs item_status's root view to be an ImageView; the path is found through
        // pathIndex so that ad slots are skipped.
        Glide.with(context)
                .load(new File(paths.get(pathIndex(position))))
                .into((ImageView) holder.itemView);
    }

    public class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FileHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The raw adapter position still counts ad cells; openViewer turns it into a path
            // index.
            openViewer.onClick(view, getAdapterPosition());
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {

        AdHolder(View itemView) {
            super(itemView);
        }
    }
}
