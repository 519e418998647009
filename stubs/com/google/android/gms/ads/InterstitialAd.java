// Stand-in for Google Mobile Ads' full-screen ad: there is no ad server here, so no ad ever
// loads, isLoaded() answers false and no listener hears of a load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        // Never called back, as no ad loads.
    }

    public void loadAd(AdRequest request) {
        // No ad server: the request is never answered.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
