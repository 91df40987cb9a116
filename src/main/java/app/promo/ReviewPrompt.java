/*
 * Runs a launch-counted review request made of three chained dialogs, with the user's choices
 * remembered in one stored integer. onLaunch raises the count on each launch until it equals
 * REVIEW_PROMPT_COUNT, then shows the first dialog on every launch at that value. The first
 * dialog's positive button leads to a store prompt and its negative button to a feedback prompt.
 * Closing the first dialog or the store dialog resets the count to 0, so the cycle restarts. Every
 * other button in the store and feedback dialogs stores REVIEW_PROMPT_NEVER, which stops all
 * prompts. All dialogs are non-cancelable, so only their buttons end them.
 */
package app.promo;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ReviewPrompt {
    static String getAppVersion(Context context) {
        return readVersionName(context);
    }

    /**
     * With no stored value the count starts at 5: launches one to five raise it from 5 to 10, and
     * the sixth launch shows the first dialog.
     */
    private static int getNewReviewCount() {
        PreferenceStore prefs = PreferenceStore.getInstance();
        return prefs.getInt(KEY_NEW_REVIEW_COUNT, 5);
    }

    /**
     * Returns the empty string when the package lookup fails.
     */
    private static String readVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    0
            );
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static void saveNewReviewCount(int count) {
        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putInt(KEY_NEW_REVIEW_COUNT, count);
    }

    /**
     * Its close button resets the count to 0, restarting the launch cycle. The positive and
     * negative buttons save nothing and move on to the store or feedback dialog.
     */
    private static void showFirstPrompt(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(LayoutResources.reviewRequestDialog, null);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(layout);
        dialog.setCancelable(false);

        layout.findViewById(ResourceIds2.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(0);
            }
        });
        layout.findViewById(ResourceIds2.buttonPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                showMarketPrompt(activity);
            }
        });
        layout.findViewById(ResourceIds2.buttonNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                showFeedbackPrompt(activity);
            }
        });
        dialog.show();
    }

    /**
     * Meant to run once per launch. The count changes only while it is below the prompt value, so
     * a count already at 10 shows the first dialog on each launch until a button saves a new
     * value.
     */
    public static void onLaunch(Activity activity) {

        int reviewCount = getNewReviewCount();
        // -1 means the user is done with the prompts; nothing more is shown or counted.
        if (reviewCount == REVIEW_PROMPT_NEVER) {
            return;
        }
        if (reviewCount == REVIEW_PROMPT_COUNT) {
            showFirstPrompt(activity);
        } else {
            reviewCount++;
            saveNewReviewCount(reviewCount);
        }
    }

    /**
     * Close resets the count to 0, like in the first dialog. The positive and negative buttons
     * both end prompting for good, and the positive one also opens the app's store page.
     */
    private static void showMarketPrompt(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(LayoutResources.reviewMarketDialog, null);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(layout);
        dialog.setCancelable(false);

        layout.findViewById(ResourceIds2.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(0);
            }
        });
        layout.findViewById(ResourceIds2.buttonPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Saved before the intent is launched, so prompting ends even if no store app can
                // open the link.
                saveNewReviewCount(REVIEW_PROMPT_NEVER);
                try {
                    String packageName = activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(GOOGLE_PLAY_DOMAIN + "details?id=" + packageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });
        layout.findViewById(ResourceIds2.buttonNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(REVIEW_PROMPT_NEVER);
            }
        });
        dialog.show();
    }

    /**
     * All three buttons end prompting for good; only the positive one opens the feedback page.
     */
    private static void showFeedbackPrompt(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(LayoutResources.reviewFeedbackDialog, null);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(layout);
        dialog.setCancelable(false);

        layout.findViewById(ResourceIds2.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(REVIEW_PROMPT_NEVER);
            }
        });
        layout.findViewById(ResourceIds2.buttonPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(REVIEW_PROMPT_NEVER);

                // The query carries the language code (ja or en), then pkg and v from the package
                // name and the version name.
                String url = FEEDBACK_DOMAIN;
                if (ColorResolver.isJapanese()) {
                    url += "?l=ja";
                } else {
                    url += "?l=en";
                }
                url += "&pkg=" + activity.getPackageName() + "&v=" + getAppVersion(activity.getApplicationContext());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        layout.findViewById(ResourceIds2.buttonNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveNewReviewCount(REVIEW_PROMPT_NEVER);
            }
        });
        dialog.show();
    }

    /**
     * Preference key holding the launch count or one of the sentinel values below.
     */
    private static final String KEY_NEW_REVIEW_COUNT = "pref_key_new_review_count";
    /**
     * Launch count at which the first dialog appears.
     */
    private static final int REVIEW_PROMPT_COUNT = 10;
    /**
     * Stored value that stops onLaunch for good.
     */
    private static final int REVIEW_PROMPT_NEVER = -1;

    private static final String GOOGLE_PLAY_DOMAIN = "market://";
    private static final String FEEDBACK_DOMAIN = "https://feedback.example/m/feedback.php";
}
