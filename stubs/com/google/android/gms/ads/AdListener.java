// Stand-in for Google Mobile Ads' listener: the callbacks that the app overrides, doing nothing here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
