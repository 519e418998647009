/*
 * Application subclass that builds analytics Trackers lazily and caches them by name, so every
 * caller asking for APP_TRACKER gets the same object; AppTest reads the hits recorded on that
 * object.
 */
package com.galvodor.synonymswordplay;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The app's Application class. It makes one analytics Tracker a name, on first use.
 */
public class AnalyticsHelper extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two first calls racing for one name still create only one tracker for
     * it.
     */
    public synchronized Tracker getTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X"));
        }
        return trackers.get(name);
    }
}
