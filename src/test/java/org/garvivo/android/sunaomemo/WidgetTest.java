/*
 * Checks both memo widget providers by sending them the broadcasts the launcher would send, then
 * reading back the views drawn on Robolectric's app-widget shadow. The memo text, alpha, colour
 * index and display mode are stored per widget id in PreferenceStore, and each broadcast makes the
 * provider redraw from those values. The first test walks one widget of each provider through
 * enable, update, tap, preference change, delete and disable. The other two tests cover the redraw
 * alarm that WidgetUpdater sets and the layout that each display mode picks.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.permission.LayoutResources;
import app.permission.WidgetResources;
import app.permission.WidgetUpdater;
import app.promo.PreferenceStore;
import permission.ViewIds;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider2;
import org.garvivo.android.sunaomemo.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Context context = AppHost.context();
    private final PreferenceStore store = PreferenceStore.getInstance();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Carries the id both on its own and as a one-element array. Idling lets the provider's work
     * run before the views are read.
     */
    private void send(Class<?> provider, String action, int id) throws Exception {
        context.sendBroadcast(new Intent(action).setClass(context, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        ShadowLooper.idleMainLooper();
    }

    private TextView text(int id) {
        return widgets.getViewFor(id).findViewById(ViewIds.textId);
    }

    @Test
    public void widgetsDrawMemoOpenMainActivityRedrawAndClearOnDelete() throws Exception {
        // The same steps run for each provider class, and only the is_big extra is expected to
        // differ.
        for (Class<? extends AppWidgetProvider> provider : List.of(MemoWidgetProvider.class, MemoWidgetProvider2.class)) {
            send(provider, AppWidgetManager.ACTION_APPWIDGET_ENABLED, 0);
            int id = widgets.createWidget(provider, LayoutResources.layoutDefault);
            store.setMemoText(id, "milk");
            send(provider, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
            assertEquals("milk", text(id).getText().toString());

            // Tapping the widget root fires its click PendingIntent, and the started activity is
            // recorded on the application's shadow.
            widgets.getViewFor(id).findViewById(ViewIds.rootId).performClick();
            ShadowLooper.idleMainLooper();
            Intent open = shadowOf((Application) context).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            // The widget id is carried as the last segment of the data URI.
            assertTrue(open.getDataString().endsWith("/" + id));
            assertEquals(provider == MemoWidgetProvider2.class, open.getBooleanExtra("is_big", false));

            store.setMemoText(id, "eggs");
            store.setAlpha(id, 40);
            // This custom action makes the provider redraw from the store, as the new text shows.
            send(provider, "action_pref_changed", id);
            assertEquals("eggs", text(id).getText().toString());

            send(provider, AppWidgetManager.ACTION_APPWIDGET_DELETED, id);
            // Delete resets the id's stored settings to an empty memo and alpha 100, even though
            // 40 was set.
            assertEquals("", store.getMemoText(id));
            assertEquals(100, store.getAlpha(id));
            // Disable mirrors the enable sent at the start of each provider's pass.
            send(provider, AppWidgetManager.ACTION_APPWIDGET_DISABLED, 0);
        }
    }

    @Test
    public void widgetAlarmClearsPendingRedrawAndRedrawsWidget() throws Exception {
        int id = widgets.createWidget(MemoWidgetProvider.class, LayoutResources.layoutDefault);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // refreshWidget schedules an alarm. Its saved intent is then broadcast by hand instead of
        // firing the alarm.
        WidgetUpdater.refreshWidget(context, id);
        store.setMemoText(id, "new day");
        context.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        ShadowLooper.idleMainLooper();
        // After the broadcast nothing is left scheduled, and the widget shows the text stored
        // after the alarm was set.
        assertEquals(List.of(), alarms.getScheduledAlarms());
        assertEquals("new day", text(id).getText().toString());
    }

    @Test
    public void widgetViewsFollowStoredLayoutColourAndAlpha() {
        int id = widgets.createWidget(MemoWidgetProvider.class, LayoutResources.layoutDefault);
        store.setTextColorIndex(id, 5);
        store.setAlpha(id, 50);
        int[] linesOfMode = {4, 5, 6, 3}; // layout_first, _second, _third; any other mode layout_default
        // Each mode is stored and then redrawn, so the max-lines check reads the layout chosen on
        // that pass.
        for (int mode = 0; mode < linesOfMode.length; mode++) {
            store.setDisplayMode(id, mode);
            MemoWidgetProvider.updateWidgetViews(context, id);
            assertEquals(linesOfMode[mode], text(id).getMaxLines());
        }
        // The colour and alpha set once before the loop still hold after the last redraw.
        assertEquals(context.getColor(WidgetResources.COLOR_IDS[5]), text(id).getCurrentTextColor());
        // Alpha is stored as a percent and drawn on the 0 to 255 scale, and 127 matches 255 x 50 /
        // 100 in integer arithmetic.
        assertEquals(127, ((ImageView) widgets.getViewFor(id).findViewById(ViewIds.rootId)).getImageAlpha());
    }
}
