package app.promo;

import android.util.Log;

/**
 * Records the app's analytics events. The analytics back end is not part of this program, so each
 * event goes to the log under the tag "Analytics".
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private void record(String kind, String name, String value) {
        Log.i("Analytics", kind + " " + name + "=" + value);
    }

    public void trackEvent(String category, String action) { record("event", category, action); }
    public void logEvent(String category, String action) { record("event", category, action); }
    public void sendEvent(String category, String action) { record("event", category, action); }
    public void logClick(String category, String action) { record("click", category, action); }
    public void logImpression(String category, String action) { record("impression", category, action); }
    public void setProperty(String name, String value) { record("property", name, value); }
}
