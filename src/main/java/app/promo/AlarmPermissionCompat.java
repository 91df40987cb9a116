package app.promo;

import android.app.AlarmManager;
import android.os.Build;

public class AlarmPermissionCompat {

    /**
     * Exact alarms need no permission below API 31 (Android 12).
     */
    public static boolean canScheduleExactAlarms(AlarmManager alarmManager) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms();
    }
}
