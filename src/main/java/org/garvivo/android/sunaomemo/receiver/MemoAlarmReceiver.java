/*
 * On a widget alarm, cancels that widget's alarm, clears its dirty flag and sends
 * MemoWidgetProvider an explicit "action_pref_changed" broadcast so it redraws that widget. An id
 * of 0 skips only the broadcast.
 */
package org.garvivo.android.sunaomemo.receiver;

import app.permission.AlarmScheduler;

import app.promo.PreferenceStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;

public class MemoAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // アラームを一度キャンセルしておく
        int widgetId = intent.getIntExtra("extra_appwidget_id", 0);
        AlarmScheduler.cancelWidgetAlarm(context, widgetId);

        // 保留フラグを解除する
        PreferenceStore.getInstance().setWidgetDirty(widgetId, false);

        // ウィジェットの更新を指示
        if(widgetId != 0){
            Intent intentBroadcast = new Intent(context, MemoWidgetProvider.class);
            intentBroadcast.setAction("action_pref_changed");
            // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, the key the
            // provider reads.
            intentBroadcast.putExtra("appWidgetId", widgetId);
            context.sendBroadcast(intentBroadcast);
        }
    }
}
