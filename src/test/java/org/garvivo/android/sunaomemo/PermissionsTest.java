/*
 * Checks on one activity that launching the main screen asks for the notification permission with
 * request code 100. It also checks that each kind of permission dialog links to the matching
 * system settings page. The status-bar memo toggle is driven while notifications are off, and the
 * reminder toggle while notifications are on but exact alarms are refused.
 */
package org.garvivo.android.sunaomemo;

import static org.garvivo.android.sunaomemo.MainScreenTest.click;
import static org.garvivo.android.sunaomemo.MainScreenTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import app.permission.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/** The notification permission request on launch and the permission dialog's settings links. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void notificationPermissionAskedOnLaunchAndDialogOpensSettings() throws Exception {
        Activity a = start(0).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        assertEquals(100, asked.requestCode);

        // Status-bar memo with notifications off: dialog type 1.
        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // The result of each click is passed to the next, so the three taps run in order. The
        // settings intent is read from the application's shadow, not the activity's.
        click(click(click(a, ResourceIds2.toolsButton), ResourceIds2.statusBarToggle), ResourceIds2.confirmButton);
        Intent settings = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Reminder with notifications on but no exact alarms: dialog type 2.
        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // Notifications are switched back on so that only the exact-alarm check fails, which makes
        // the dialog choose its second link.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        click(click(click(a, ResourceIds2.settingsButton), ResourceIds2.reminderToggle), ResourceIds2.confirmButton);
        settings = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
    }
}
