package app.permission;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.R;
import org.garvivo.android.sunaomemo.receiver.LocalPushAlarmReceiver;
import org.garvivo.android.sunaomemo.receiver.MemoAlarmReceiver;
import org.garvivo.android.sunaomemo.ui.MainActivity;

/**
 * The status-bar memo (notification 0 with the app's memo) and the alarms: the bonus alarm to
 * LocalPushAlarmReceiver and each widget's alarm to MemoAlarmReceiver.
 */
public abstract class AlarmScheduler {
    private static final String CHANNEL_ID = "status_bar_memo";
    /** The bonus notification comes this long after the alarm is set. */
    private static final long BONUS_DELAY = 3 * AlarmManager.INTERVAL_HOUR;

    /** Same as update. */
    public static void start(Context context) {
        update(context);
    }

    /** Same as update. */
    public static void schedule(Context context) {
        update(context);
    }

    /** Same as update. */
    public static void reschedule(Context context) {
        update(context);
    }

    /**
     * Shows or refreshes the status-bar memo while it is on; a tap opens MainActivity with
     * action_launch_notification. Does nothing while it is off.
     */
    public static void update(Context context) {
        if (!PreferenceStore.getInstance().isStatusBarEnabled()) {
            return;
        }
        NotificationManager nm = channel(context, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("action_launch_notification");
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        String memo = PreferenceStore.getInstance().getMemoText(0);
        nm.notify(0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(memo)
                .setContentIntent(pi)
                .setOngoing(true)
                .build());
    }

    /** The notification manager, with the channel created on API 26 and above. */
    static NotificationManager channel(Context context, String channelId, int importance) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name), importance));
        }
        return nm;
    }

    /** Removes the status-bar memo. */
    public static void stop(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }

    /** Sets the bonus alarm, BONUS_DELAY from now. */
    public static void scheduleAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + BONUS_DELAY, bonusAlarm(context));
    }

    public static void cancelAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(bonusAlarm(context));
    }

    /** Cancels the alarm WidgetUpdater.refreshWidget set for this widget. */
    public static void cancelWidgetAlarm(Context context, int id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(widgetAlarm(context, id));
    }

    private static PendingIntent bonusAlarm(Context context) {
        Intent intent = new Intent(context, LocalPushAlarmReceiver.class);
        intent.setAction("org.garvivo.android.sunaomemo.alarm.BOUNS_NOTIFICATION");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The widget's alarm to MemoAlarmReceiver: request code and "extra_appwidget_id" are the id. */
    static PendingIntent widgetAlarm(Context context, int id) {
        Intent intent = new Intent(context, MemoAlarmReceiver.class);
        intent.putExtra("extra_appwidget_id", id);
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
