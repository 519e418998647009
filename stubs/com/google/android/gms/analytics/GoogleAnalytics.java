// Stand-in for Google Analytics: there is no analytics server here, so each Tracker keeps the
// hits that it is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * propertyId is ignored, unlike in the SDK's trackers.
     */
    public Tracker newTracker(String propertyId) {
        return new Tracker();
    }
}
