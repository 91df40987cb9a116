package app.permission;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.R;
import org.garvivo.android.sunaomemo.ui.MainActivity;

/**
 * The bonus notification of the local push. It offers 4 items not yet owned, stored under
 * "bonus_list" until MainActivity grants them. The bonus type is the number of items granted:
 * 1 (the first of the 4) or 4; the types take turns, starting with 1.
 */
public abstract class BonusNotifier {
    private static final String KEY_LIST = "bonus_list";
    private static final String CHANNEL_ID = "bonus";

    /**
     * Picks and stores 4 items not yet owned and shows the notification, which opens MainActivity
     * with action_local_push_bouns. Nothing is shown when fewer than 4 are left.
     */
    public static void showBonusNotification(Context context) {
        List<Integer> ids = ImageResources.getInstance().notOwned();
        if (ids.size() < 4) {
            return;
        }
        Collections.shuffle(ids);
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString(KEY_LIST, TextUtils.join(",", ids.subList(0, 4)));
        int type = store.getBonusType() == 1 ? 4 : 1;
        store.setBonusType(type);

        NotificationManager nm = AlarmScheduler.channel(context, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("action_local_push_bouns");
        intent.putExtra("extra_key_is_single", type == 1);
        PendingIntent pi = PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        nm.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(type == 1 ? StringResources.bonusTitle : StringResources.bonusTitleAlt))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
    }

    /** The 4 ids offered, or null when fewer are stored (none offered, or already granted). */
    public static List<Integer> getBonusList() {
        String s = PreferenceStore.getInstance().getString(KEY_LIST, "");
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String part : s.split(",")) {
            ids.add(Integer.valueOf(part));
        }
        return ids.size() < 4 ? null : ids;
    }

    /** The bonus of this type was granted and shown: drops the list so it is not granted twice. */
    public static void markShown(int type) {
        PreferenceStore.getInstance().putString(KEY_LIST, "");
    }
}
