/*
 * Holds string-named int constants: a block of fixed literals followed by fields copied from
 * R.string during class initialization. PermissionUtils.showPermissionDialog reads
 * textPermissionRequest and textSettingsRequest from the literal block and passes them to
 * TextView.setText, which treats an int as a string resource id. Every field is public, static and
 * non-final.
 */
package app.permission;

import org.garvivo.android.sunaomemo.R;

/**
 * Abstract with only static members, so it serves as a holder and cannot be instantiated directly.
 */
public abstract class StringResources {
    /**
     * The literals ascend with gaps (stringA to stringB skips one value), so an entry cannot be
     * inferred from its position.
     */
    public static int stringA = 2131820574;
    public static int stringB = 2131820576;
    public static int stringC = 2131820577;
    public static int stringD = 2131820580;
    public static int stringE = 2131820602;
    public static int stringF = 2131820650;
    public static int stringG = 2131820652;
    public static int stringH = 2131820658;
    public static int stringI = 2131820660;
    public static int stringJ = 2131820697;
    public static int stringK = 2131820698;
    public static int stringL = 2131820699;
    public static int stringM = 2131820700;
    public static int stringN = 2131820707;
    public static int stringO = 2131820708;
    public static int stringP = 2131820709;
    public static int stringQ = 2131820723;
    public static int stringR = 2131820724;
    public static int stringS = 2131820757;
    public static int stringT = 2131820758;
    public static int stringU = 2131820759;
    public static int stringV = 2131820760;
    public static int stringW = 2131820826;
    public static int stringX = 2131820827;
    public static int stringY = 2131820828;
    public static int stringZ = 2131820829;
    public static int stringAa = 2131820830;
    public static int stringAb = 2131820832;
    public static int stringAc = 2131820833;
    public static int stringAd = 2131820845;
    public static int stringAe = 2131820853;
    /**
     * Shown by showPermissionDialog for type 2, the exact-alarm case, whose confirm button opens
     * exact-alarm settings. If this value does not resolve to a string, setText throws
     * Resources.NotFoundException.
     */
    public static int textSettingsRequest = 2131820856;
    /**
     * Shown for type 1, the notification case, whose confirm button opens the app's notification
     * settings.
     */
    public static int textPermissionRequest = 2131820857;
    public static int stringAf = 2131820873;
    public static int stringAg = 2131820874;
    public static int stringAh = 2131820875;
    /**
     * Named members: each equals the value aapt generates in R.
     */
    public static int alarmPermissionMessage = R.string.alarm_permission_message;
    public static int alphaFormat = R.string.alpha_format;
    public static int bonusTitle = R.string.bonus_title;
    public static int bonusTitleAlt = R.string.bonus_title_alt;
    public static int close = R.string.close;
    public static int copied = R.string.copied;
    public static int dialogTitle = R.string.dialog_title;
    public static int emptyResultButtonText = R.string.empty_result_button_text;
    public static int emptyResultMessage = R.string.empty_result_message;
    public static int gachaEmpty = R.string.gacha_empty;
    public static int gachaResultButtonText = R.string.gacha_result_button_text;
    public static int gachaResultMessage = R.string.gacha_result_message;
    public static int gachaWaiting = R.string.gacha_waiting;
    public static int notificationPermissionMessage = R.string.notification_permission_message;
    public static int pointFormat = R.string.point_format;
    public static int premiumLabel = R.string.premium_label;
    public static int remainingCount = R.string.remaining_count;
    public static int rewardMessage = R.string.reward_message;
    public static int savedMessage = R.string.saved_message;
    public static int speechNotSupported = R.string.speech_not_supported;
    public static int speechPrompt = R.string.speech_prompt;
    public static int speechUnavailableMessage = R.string.speech_unavailable_message;
    public static int wallpaperQuestion = R.string.wallpaper_question;
    public static int wallpaperRestore = R.string.wallpaper_restore;
    public static int wallpaperSet = R.string.wallpaper_set;
}
