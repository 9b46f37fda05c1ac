/*
 * Callback for a click on an item, given its view and position.
 */
package norrelin.story.downloader.status;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
