// Stand-in for PhotoView (no registry serves it here): an ImageView that takes the zoom switch
// and does no zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public void setZoomable(boolean zoomable) {
    }
}
