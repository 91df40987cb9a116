/*
 * Handles two alarm actions and ignores a null intent and any other action. For the local-push
 * action, when local push is enabled, the app has not been opened for longer than the threshold
 * and the collection is not complete, it cancels and reschedules the AlarmScheduler alarm and logs
 * an analytics event. In every case that action then reschedules the local push. The bonus action
 * only shows a bonus notification.
 */
package org.garvivo.android.sunaomemo.receiver;

import app.permission.AlarmScheduler;
import app.permission.BonusNotifier;
import app.permission.ImageResources;
import app.permission.LocalPushScheduler;

import app.promo.AnalyticsTracker;
import app.promo.PreferenceStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class LocalPushAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return;
        }

        String action = intent.getAction();

        if (TextUtils.equals(action, "org.garvivo.android.sunaomemo.alarm.ALARM_LOCALPUSH")){
            // 約3日開いていない && コンプリートしていない場合はアラームを設定し直す
            if(PreferenceStore.getInstance().isLocalPushEnabled()){
                long lastOpenTime = PreferenceStore.getInstance().getLastOpenTime();
                long nowTime = System.currentTimeMillis();
                long inactiveThreshold = 259100000L;

                // Elapsed milliseconds since the last open; Math.abs means a last-open time in the
                // future, after the clock moved back, also counts as elapsed. With lastOpenTime 0
                // and now 259100001 the check passes.
                if (Math.abs(nowTime - lastOpenTime) > inactiveThreshold){
                    if(ImageResources.getCollection().isComplete() == false){
                        AlarmScheduler.cancelAlarm(context);
                        AlarmScheduler.scheduleAlarm(context);

                        // トラッキング
                        AnalyticsTracker.getInstance().trackEvent("notification", "gacha_fullstar");
                    }
                }
            }
            // プッシュの継続はいったんここでキャンセルして、改めてアラームを設定する
            LocalPushScheduler.cancelLocalPush(context);
            // This runs whether or not the branch above fired, so the local push is rescheduled on
            // every delivery of this action, even when local push is disabled.
            LocalPushScheduler.scheduleLocalPush(context);
        }
        else if (TextUtils.equals(action, "org.garvivo.android.sunaomemo.alarm.BOUNS_NOTIFICATION")){
            BonusNotifier.showBonusNotification(context);
        }
    }
}
