/*
 * Decides on a background thread whether to show a remote notice. The first three runs only count
 * launches. After that, the notice text is fetched when more than a day has passed since the last
 * fetch and cached; on other runs the cached copy is reparsed. A notice is shown only if its id is
 * higher than the last one seen and its package is not installed. The chosen message and package
 * are kept in fields for NoticeDialogRunnable.
 */
package app.promo;

import android.app.Activity;
import android.text.TextUtils;

class NoticeTask implements Runnable {

    final NoticeManager manager;
    final Activity activity;

    String message;
    String packageName;

    NoticeTask(final NoticeManager manager, final Activity activity) {
        this.manager = manager;
        this.activity = activity;

        // Both fields stay empty until parseAndCheck accepts a notice.
        message = "";
        packageName = "";
    }

    /**
     * Expects exactly six fields split on ###. Field 0 is the id, 1 the package, and 4 and 5 the
     * message for Japanese and for other languages; fields 2 and 3 are not read. The id is saved
     * as seen before the installed check, so a notice for an installed app is consumed and not
     * checked again.
     */
    private boolean parseAndCheck(String result, Activity activity) {
        if (result == null) {
            return false;
        }

        String[] tokens = TextUtils.split(result, "###");
        if (tokens == null || tokens.length != 6) {
            return false;
        }

        int id = NoticeManager.parseIntOrDefault(tokens[0], -1);
        int preId = manager.prefs.getInt("pref_peroned_id", 0);
        // A non-numeric id parses to -1 and so never passes, since the stored id starts at 0 and
        // only grows.
        if (id <= preId) {
            return false;
        }

        manager.prefs.putInt("pref_peroned_id", id);

        if (ColorResolver.isPackageInstalled(activity, tokens[1])) {
            return false;
        }

        if (ColorResolver.isJapanese()) {
            message = tokens[4];
        } else {
            message = tokens[5];
        }
        packageName = tokens[1];
        return true;
    }

    @Override
    public void run() {

        boolean shouldShowPopUp = false;

        // Runs one to three only raise the count from 0 to 3; from the fourth run on, the notice
        // logic runs.
        int counter = manager.prefs.getInt("pref_peron_launch_count", 0);
        if (counter < 3) {
            manager.prefs.putInt("pref_peron_launch_count", counter + 1);
        } else {

            long previousTimeStamp = manager.prefs.getLong("pref_peron_get_time", 0);
            long now = System.currentTimeMillis();
            long difference = now - previousTimeStamp;

            // A gap of more than 86,400,000 ms (one day) in either direction triggers a refetch;
            // the absolute value also covers a clock set backwards.
            if (Math.abs(difference) > 1000 * 60 * 60 * 24) {
                // The time is saved before fetching, so a failed fetch still waits a day before
                // the next attempt.
                manager.prefs.putLong("pref_peron_get_time", now);
                String appPackage = activity.getPackageName();
                String lastSegment = appPackage.substring(appPackage.lastIndexOf(".") + 1);
                String url = "https://notices.example/" + "lite" + "/notification_ad/" + lastSegment + ".txt";
                String result = manager.fetchText(url);
                // The fetched result is cached so that runs within the next day can reparse it.
                manager.prefs.putString("pref_peron", result);
                shouldShowPopUp = parseAndCheck(result, activity);
            } else {
                String previous = manager.prefs.getString("pref_peron", "");
                shouldShowPopUp = parseAndCheck(previous, activity);
            }
        }

        if (shouldShowPopUp) {
            // The dialog is handed off through UiDelay instead of being shown from this thread.
            UiDelay.post(new NoticeDialogRunnable(this));
        }
    }
}
