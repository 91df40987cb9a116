package app.promo;

import app.permission.LocalPushScheduler;

import android.app.Activity;

/**
 * Run when the main screen opens: stores the open time that LocalPushAlarmReceiver measures the
 * absence from, and (re)starts the local push schedule.
 */
public class StartupChecker {

    private final Activity activity;

    public StartupChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        PreferenceStore.getInstance().setLastOpenTime(System.currentTimeMillis());
        LocalPushScheduler.scheduleLocalPush(activity.getApplicationContext());
    }
}
