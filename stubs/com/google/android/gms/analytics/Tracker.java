// Stand-in for Google Analytics' tracker: there is no analytics server here, so it keeps the hits
// that it is sent, in order.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }

    /**
     * The SDK's Tracker has no such method.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
