/*
 * Checks and requests the app's notification and exact-alarm permissions and sends the user to the
 * matching system settings screens. Each open method falls back along a chain: notification or
 * exact-alarm settings first, then the app details screen, then a printed stack trace, so no
 * Exception from starting an activity reaches the caller. showPermissionDialog explains the
 * request and opens the chosen settings screen on confirm.
 */
package app.permission;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import app.promo.AlarmPermissionCompat;
import app.promo.AnalyticsTracker;
import app.promo.CustomDialog;

public abstract class PermissionUtils {

    /**
     * Delegates to NotificationManagerCompat, so callers need no API-level check here, unlike
     * requestNotificationPermission.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canScheduleExactAlarms(Activity activity) {
        return AlarmPermissionCompat.canScheduleExactAlarms((AlarmManager) activity.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // NEW_TASK is required because callers here pass an application context, and starting
            // an activity from a non-Activity context without it throws, which would land in the
            // fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when this settings screen cannot be started, for example when no activity
            // handles the action; the broader app details screen is tried instead.
            openAppDetailsSettings(context);
        }
    }

    public static void openExactAlarmSettings(Context context) {
        try {
            Intent intent = new Intent();
            // This action is only handled from API 31, so on older devices startActivity throws
            // and the catch opens app details instead.
            intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openAppDetailsSettings(context);
        }
    }

    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            // This is the last step of the fallback chain: the failure is only logged, and the
            // user stays on the current screen.
            ex.printStackTrace();
        }
    }

    public static void requestNotificationPermission(Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below that
        // there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // The activity's onRequestPermissionsResult receives the answer under request code
            // 100.
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    100);
        }
    }

    // type 1: notification settings, type 2: exact alarm settings
    public static void showPermissionDialog(Activity activity, int type) {
        View dialogView = LayoutInflater.from(activity).inflate(LayoutResources.dialogLayout, null);
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(dialogView);

        TextView dialogTextView = dialogView.findViewById(ResourceIds2.messageText);
        // Any type other than 1 or 2 keeps the layout's default text, and its confirm button only
        // closes the dialog.
        if (type == 1) {
            dialogTextView.setText(StringResources.textPermissionRequest);
        } else if (type == 2) {
            dialogTextView.setText(StringResources.textSettingsRequest);
        }

        dialogView.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialogView.findViewById(ResourceIds2.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    openNotificationSettings(activity.getApplicationContext());
                } else if (type == 2) {
                    openExactAlarmSettings(activity.getApplicationContext());
                }
                dialog.cancel();
            }
        });

        dialog.show();

        // Logged once per call, right after show, whether or not the user confirms.
        AnalyticsTracker.getInstance().logEvent("dialog", "request_permission");
    }
}
