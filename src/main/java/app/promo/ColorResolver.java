package app.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Random;

/**
 * Small static helpers: locale, installed packages, colours, links out of the app and a random
 * pick.
 */
public class ColorResolver {

    /** The game the main screen's game button opens in the store. */
    private static final String GAME_PACKAGE = "org.garvivo.android.game";

    private static final Random RANDOM = new Random();

    public static boolean isJapanese() {
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Names this app in the store referrer of the notice download link.
     */
    public static String getReferrerId(Context context) {
        return context.getPackageName();
    }

    public static void launchGame(Activity activity) {
        openUrl(activity, "market://details?id=" + GAME_PACKAGE);
    }

    /**
     * A colour resource to a colour int.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static void openLineAccount(Activity activity, String id) {
        openUrl(activity, "https://line.me/R/ti/p/@" + id);
    }

    /**
     * Opens the link in whatever app handles it; with none installed nothing happens.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isComicAvailable() {
        return true;
    }

    /**
     * A random index below count that is not exclude; -1 excludes none. With count 1 the only
     * index is returned even if it is excluded.
     */
    public static int pickIndex(int count, int exclude) {
        int index = RANDOM.nextInt(count);
        while (index == exclude && count > 1) {
            index = RANDOM.nextInt(count);
        }
        return index;
    }
}
