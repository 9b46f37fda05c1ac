// Stand-in for Google Mobile Ads (no registry serves it here): ad events, ignored by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
