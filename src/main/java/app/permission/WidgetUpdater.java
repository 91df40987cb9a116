package app.permission;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.util.Calendar;

import app.promo.PreferenceStore;

/**
 * A widget's pending redraw (an alarm to MemoAlarmReceiver at the next midnight, so the date shown
 * turns over) and the memo wallpaper. The memo wallpaper also shows that memo's date: on the main
 * screen and, for a widget id (not 0), on the widget with its midnight redraw.
 */
public abstract class WidgetUpdater {

    /** Sets the widget's alarm for the next midnight and marks the widget pending. */
    public static void refreshWidget(Context context, int id) {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, next.getTimeInMillis(), AlarmScheduler.widgetAlarm(context, id));
        PreferenceStore.getInstance().setWidgetDirty(id, true);
    }

    /** Cancels the widget's alarm and drops its pending flag. */
    public static void clearWidgetData(Context context, int id) {
        AlarmScheduler.cancelWidgetAlarm(context, id);
        PreferenceStore.getInstance().setWidgetDirty(id, false);
    }

    /** Sets a wallpaper with the memo of this id written on it, and shows that memo's date. */
    public static void applyWallpaper(Context context, int id) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32);
        float y = 120;
        for (String line : PreferenceStore.getInstance().getMemoText(id).split("\n")) {
            canvas.drawText(line, 40, y, paint);
            y += 44;
        }
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceStore.getInstance().setDateVisible(id, true);
        if (id != 0) {
            refreshWidget(context, id);
        }
    }

    /** Restores the system's default wallpaper, and hides the date of this id's memo. */
    public static void clearWallpaper(Context context, int id) {
        try {
            WallpaperManager.getInstance(context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceStore.getInstance().setDateVisible(id, false);
        if (id != 0) {
            clearWidgetData(context, id);
        }
    }
}
