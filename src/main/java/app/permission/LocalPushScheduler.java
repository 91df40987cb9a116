package app.permission;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.garvivo.android.sunaomemo.receiver.LocalPushAlarmReceiver;

/**
 * The local push alarm (ALARM_LOCALPUSH to LocalPushAlarmReceiver), set a day ahead; the receiver
 * sets it again each time, so the check runs once a day.
 */
public abstract class LocalPushScheduler {

    public static void scheduleLocalPush(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, localPush(context));
    }

    public static void cancelLocalPush(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(localPush(context));
    }

    private static PendingIntent localPush(Context context) {
        Intent intent = new Intent(context, LocalPushAlarmReceiver.class);
        intent.setAction("org.garvivo.android.sunaomemo.alarm.ALARM_LOCALPUSH");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
