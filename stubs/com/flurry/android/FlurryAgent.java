// Stand-in for Flurry's analytics client, which is an outside service: it only logs each event.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    public static void onEvent(String eventId) {
        Log.i("FlurryAgent", eventId);
    }

    public static void onEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", eventId + " " + parameters);
    }
}
