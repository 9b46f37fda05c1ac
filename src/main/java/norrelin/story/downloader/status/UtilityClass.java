/*
 * Wraps a Context for small user-feedback and connectivity helpers; each helper works through the
 * stored context or a given layout, and only the connectivity check returns a value.
 */
package norrelin.story.downloader.status;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class UtilityClass {
    public Context context;

    public UtilityClass(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        // The result is false when there is no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks up the active network twice and returns true only when that network reports
        // connected or connecting.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public void showMessageOKCancel(String message) {
        // Both buttons have empty listeners, so either one only closes the dialog and the caller
        // learns nothing of the choice.
        new AlertDialog.Builder(this.context).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    public void showSnackBar(CoordinatorLayout layout, String message) {
        final Snackbar snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG);
        // The Ok action does nothing itself; tapping it just dismisses the snackbar.
        snackbar.setAction("Ok", new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        snackbar.show();
    }

    public void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }
}
