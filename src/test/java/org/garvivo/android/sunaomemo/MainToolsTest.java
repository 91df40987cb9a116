/*
 * Exercises the settings picker and the tools dialog of the main screen, reusing MainScreenTest's
 * start, click and text helpers so each click hands back the latest dialog. Picker swatches store
 * a zero-based theme or frame index and recolour the screen at once; the reminder toggle turns on
 * only once notifications are allowed. Tools actions post or cancel the status bar memo, set or
 * restore a wallpaper that shows the date, copy and share the memo, and open the display, opacity
 * and text colour settings. The widget test uses a real widget id and checks the widget view and
 * its redraw alarm after the screen is paused.
 */
package org.garvivo.android.sunaomemo;

import static org.garvivo.android.sunaomemo.MainScreenTest.click;
import static org.garvivo.android.sunaomemo.MainScreenTest.start;
import static org.garvivo.android.sunaomemo.MainScreenTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;
import app.permission.StringResources;
import app.permission.WidgetResources;
import app.promo.PreferenceStore;
import permission.ViewIds;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.garvivo.android.sunaomemo.receiver.MemoAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The theme picker (settings button) and the tools dialog of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {

    private final PreferenceStore prefs = PreferenceStore.getInstance();

    /**
     * Works only when the view's background is a plain ColorDrawable; any other drawable fails the
     * cast.
     */
    private static int colorOf(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void themePickerRedrawsMainScreenAndStoresToggles() throws Exception {
        Activity a = start(0).get();
        Dialog picker = click(a, ResourceIds2.settingsButton);
        // Swatches are numbered from 1 but stored from 0: swatch 5 is stored as index 4, and frame
        // swatch 3 as index 2.
        click(picker, ResourceIds2.themeSwatch5);
        assertEquals(4, prefs.getThemeIndex());
        assertEquals(a.getColor(WidgetResources.themeBackgrounds[4]), colorOf(a, ResourceIds2.mainBackground));
        click(picker, ResourceIds2.frameSwatch3);
        assertEquals(2, prefs.getFrameIndex());
        assertEquals(a.getColor(WidgetResources.frameBackgrounds[2]), colorOf(a, ResourceIds2.frameBackground));

        // Each toggle starts on, so one click turns sound and effect off.
        click(picker, ResourceIds2.soundToggle);
        click(picker, ResourceIds2.effectToggle);
        assertFalse(prefs.isSoundEnabled());
        assertFalse(prefs.isEffectEnabled());

        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ToggleButton reminder = picker.findViewById(ResourceIds2.reminderToggle);
        // With notifications blocked, the toggle opens a permission request dialog instead, stays
        // unchecked and stores nothing.
        Dialog ask = click(picker, ResourceIds2.reminderToggle);
        assertNotSame(picker, ask);
        assertEquals(a.getString(StringResources.textPermissionRequest), text(ask, ResourceIds2.messageText));
        assertFalse(reminder.isChecked());
        assertFalse(prefs.isReminderEnabled());

        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // Once notifications and exact alarms are both allowed, the same toggle turns on and is
        // stored.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        click(picker, ResourceIds2.reminderToggle);
        assertTrue(reminder.isChecked());
        assertTrue(prefs.isReminderEnabled());
    }

    @Test
    public void toolsDialogStatusBarMemoWallpaperCopyAndShare() throws Exception {
        prefs.setMemoText(0, "buy milk");
        Activity a = start(0).get();
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        Dialog tools = click(a, ResourceIds2.toolsButton);
        click(tools, ResourceIds2.statusBarToggle);
        // The status bar memo is posted as notification 0, with the memo as its text.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("buy milk", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        click(tools, ResourceIds2.statusBarToggle);
        // A second click cancels the notification and stores the toggle as off.
        assertNull(shadowOf(nm).getNotification(0));
        assertFalse(prefs.isStatusBarEnabled());

        chooseWallpaper(a, DialogInterface.BUTTON_POSITIVE);
        WallpaperManager wallpaper = WallpaperManager.getInstance(a);
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper also makes the date visible on the main screen.
        assertEquals(View.VISIBLE, a.findViewById(ResourceIds2.dateText).getVisibility());

        click(click(a, ResourceIds2.toolsButton), ResourceIds2.copyButton);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals("buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the memo on the clipboard and confirms with the copied toast.
        assertEquals(a.getString(StringResources.copied), ShadowToast.getTextOfLatestToast());

        click(click(a, ResourceIds2.toolsButton), ResourceIds2.shareButton);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("buy milk", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void chooseWallpaper(Activity a, int button) {
        click(click(a, ResourceIds2.toolsButton), ResourceIds2.wallpaperButton);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts only alarms whose pending intent targets MemoAlarmReceiver, ignoring any other alarm
     * that is scheduled.
     */
    private static long widgetAlarms(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().filter(alarm -> MemoAlarmReceiver.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).count();
    }

    /** From a widget's tap: set shows the date there and, once left, on the widget with its midnight redraw; restore undoes it. */
    @Test
    public void toolsDialogWallpaperSwitchesWidgetDateAndMidnightRedraw() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.context()));
        // A real widget id gives the shadow manager a widget view to inspect once the screen
        // pushes its update.
        int id = widgets.createWidget(MemoWidgetProvider.class, LayoutResources.layoutDefault);
        ActivityController<Activity> screen = start(id);
        Activity a = screen.get();
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));

        chooseWallpaper(a, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, a.findViewById(ResourceIds2.dateText).getVisibility());
        screen.pause();
        ShadowLooper.idleMainLooper();
        // After pause and an idle, the widget shows its overlay and exactly one redraw alarm is
        // scheduled.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(ViewIds.overlayId).getVisibility());
        assertEquals(1, widgetAlarms(alarms));

        screen.resume();
        chooseWallpaper(a, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, a.findViewById(ResourceIds2.dateText).getVisibility());
        // Restoring cancels the redraw alarm at once, before the screen is left again.
        assertEquals(0, widgetAlarms(alarms));
        screen.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(ViewIds.overlayId).getVisibility());
    }

    @Test
    public void toolsDialogDisplaySettingsAlphaAndTextColour() throws Exception {
        Activity a = start(0).get();
        // Display settings first passes through a review prompt; choosing later still marks the
        // review as done, and the thanks dialog's close leads on to the mode dialog.
        Dialog review = click(click(a, ResourceIds2.toolsButton), ResourceIds2.displaySettingButton);
        assertNotNull(review.findViewById(ResourceIds2.reviewButton));
        Dialog thanks = click(review, ResourceIds2.laterButton);
        assertTrue(prefs.isReviewed());
        Dialog mode = click(thanks, ResourceIds2.closeButton);
        click(mode, ResourceIds2.displayModeNone);
        click(mode, ResourceIds2.okButton);
        // The "none" option is stored as mode 3, which limits the memo to 3 lines as in
        // displayModeSetsTextSizeAndLines.
        assertEquals(3, prefs.getDisplayMode(0));
        assertEquals(3, ((TextView) a.findViewById(ResourceIds2.memoText)).getMaxLines());

        click(click(a, ResourceIds2.toolsButton), ResourceIds2.alphaSetting);
        assertEquals(View.VISIBLE, a.findViewById(ResourceIds2.alphaSetting).getVisibility());
        ((SeekBar) a.findViewById(ResourceIds2.alphaSeekBar)).setProgress(40);
        assertEquals(70, prefs.getAlpha(0));
        assertEquals("Opacity 70%", text(a, ResourceIds2.alphaLabel));
        assertEquals(0.7f, a.findViewById(ResourceIds2.memoBackgroundImage).getAlpha(), 0.001f);

        click(click(a, ResourceIds2.toolsButton), ResourceIds2.textColorSetting);
        assertEquals(View.VISIBLE, a.findViewById(ResourceIds2.textColorSetting).getVisibility());
        // Cell 4 is stored as index 3, zero-based like the swatches.
        click(a, ResourceIds2.colorCell4);
        assertEquals(3, prefs.getTextColorIndex(0));
        assertEquals(a.getColor(WidgetResources.textColors[3]),
                ((TextView) a.findViewById(ResourceIds2.memoText)).getCurrentTextColor());
    }
}
