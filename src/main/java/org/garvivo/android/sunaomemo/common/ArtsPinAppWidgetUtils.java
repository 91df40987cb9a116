package org.garvivo.android.sunaomemo.common;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;

public class ArtsPinAppWidgetUtils {

    /**
     * Asks the launcher to pin MemoWidgetProvider to the home screen. Below API 26, or with a
     * launcher that cannot pin, nothing happens.
     */
    public static void requestPinWidget(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager manager = AppWidgetManager.getInstance(activity);
            if (manager.isRequestPinAppWidgetSupported()) {
                manager.requestPinAppWidget(new ComponentName(activity, MemoWidgetProvider.class), null, null);
            }
        }
    }
}
