/*
 * Sends broadcasts straight to the app's receivers and reads back what they scheduled or posted
 * through Robolectric's alarm and notification shadows. alarmActions turns each scheduled alarm
 * into its saved intent's action so the tests can compare plain strings. receiverOf asks the
 * package manager which receiver the manifest ties to an action. The first test walks the reminder
 * chain from a local push through the bonus alarm to its notification. The second test checks that
 * boot and upgrade broadcasts leave no alarm or notification behind.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.receiver.BootCompleteReceiver;
import org.garvivo.android.sunaomemo.receiver.LocalPushAlarmReceiver;
import org.garvivo.android.sunaomemo.receiver.UpgradeReceiver;
import org.garvivo.android.sunaomemo.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * These are matched as exact strings against each alarm's saved intent action.
     */
    private static final String PUSH = "org.garvivo.android.sunaomemo.alarm.ALARM_LOCALPUSH";
    private static final String BONUS = "org.garvivo.android.sunaomemo.alarm.BOUNS_NOTIFICATION";

    private final Context context = AppHost.context();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    private List<String> alarmActions() {
        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent is unwrapped through its shadow to get the intent it
            // would send.
            actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        return actions;
    }

    private String receiverOf(Intent intent) {
        // Only the first match is taken, and the test checks that it is the expected class.
        return context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
    }

    @Test
    public void localPushAfterThreeDaysSetsBonusAlarmThatShowsBonusNotification() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setReminderEnabled(true);
        // With the app opened just now, the push only reschedules itself, which leaves exactly one
        // PUSH alarm.
        store.setLastOpenTime(System.currentTimeMillis());
        Intent push = new Intent(PUSH).setClass(context, LocalPushAlarmReceiver.class);
        context.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(PUSH), alarmActions());

        // Four days back is past the three-day mark, so the push also sets a bonus alarm. The
        // order of the two alarms is not relied on, hence containsAll and indexOf.
        store.setLastOpenTime(System.currentTimeMillis() - 4 * AlarmManager.INTERVAL_DAY);
        context.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        List<String> actions = alarmActions();
        assertEquals(2, actions.size());
        assertTrue(actions.containsAll(List.of(PUSH, BONUS)));

        // The bonus alarm is fired by its own index, so the test does not depend on which alarm
        // was scheduled first.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(actions.indexOf(BONUS)));
        ShadowLooper.idleMainLooper();
        // The first notification is taken as the bonus one because nothing else in this test posts
        // any.
        Notification bonus = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(bonus.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("action_local_push_bouns", open.getAction());
        // Tapping the notification opens MainActivity with the bonus action and the
        // extra_key_is_single extra.
        assertTrue(open.hasExtra("extra_key_is_single"));
    }

    @Test
    public void bootAndUpgradeReceiversReceiveAndDoNothing() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        Intent upgrade = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED);
        // Both receivers are resolved through the manifest first, so a broadcast that nobody
        // handles cannot pass the empty checks below by accident.
        assertEquals(BootCompleteReceiver.class.getName(), receiverOf(boot));
        assertEquals(UpgradeReceiver.class.getName(), receiverOf(upgrade));
        context.sendBroadcast(boot);
        context.sendBroadcast(upgrade);
        ShadowLooper.idleMainLooper();
        // Empty lists mean neither receiver set an alarm or posted a notification.
        assertEquals(List.of(), alarms.getScheduledAlarms());
        assertEquals(List.of(), shadowOf(notifications).getAllNotifications());
    }
}
