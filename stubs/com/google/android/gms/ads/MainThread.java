// Stand-in for Google Mobile Ads (no registry serves it here): ad events reach the app on the
// main thread, after the call that caused them has returned.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() {
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
