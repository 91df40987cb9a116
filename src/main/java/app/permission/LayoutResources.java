/*
 * Maps layout names to int values that dialogs in this package pass to LayoutInflater.inflate. The
 * first block holds fixed literals, and the second copies R.layout entries during class
 * initialization. All fields are public, static and non-final, so reassigning one changes which
 * layout every later inflate call receives. CancelableDialog reads cancelDialogLayout from the
 * literal block, and PermissionUtils reads dialogLayout from it.
 */
package app.permission;

import org.garvivo.android.sunaomemo.R;

public abstract class LayoutResources {
    public static int layoutA = 2131427356;
    public static int layoutB = 2131427357;
    public static int layoutC = 2131427358;
    public static int layoutD = 2131427359;
    public static int layoutE = 2131427360;
    public static int layoutF = 2131427361;
    public static int layoutG = 2131427362;
    /**
     * The literals ascend but are not contiguous: layoutG to layoutH skips three values, so an
     * entry cannot be derived by adding one to its neighbor's value.
     */
    public static int layoutH = 2131427366;
    public static int layoutI = 2131427386;
    public static int layoutJ = 2131427387;
    public static int layoutK = 2131427388;
    public static int layoutL = 2131427389;
    public static int layoutM = 2131427390;
    public static int layoutN = 2131427391;
    public static int layoutO = 2131427392;
    public static int layoutP = 2131427394;
    public static int layoutQ = 2131427395;
    public static int layoutR = 2131427396;
    public static int layoutS = 2131427397;
    public static int layoutT = 2131427398;
    public static int layoutU = 2131427399;
    /**
     * PermissionUtils.showPermissionDialog inflates this layout, looks up
     * ResourceIds2.messageText, closeButton and confirmButton in it, and calls methods on each
     * result without a null check. This layout must therefore contain all three ids, or that call
     * throws NullPointerException.
     */
    public static int dialogLayout = 2131427402;
    public static int layoutV = 2131427403;
    public static int layoutW = 2131427404;
    public static int layoutX = 2131427405;
    public static int layoutY = 2131427406;
    public static int layoutZ = 2131427407;
    public static int layoutAa = 2131427408;
    public static int layoutAb = 2131427409;
    /**
     * Inflated by CancelableDialog.showNonCancelableDialog, which attaches a listener directly to
     * the ResourceIds2.closeButton lookup, so this layout must contain that id.
     */
    public static int cancelDialogLayout = 2131427410;
    public static int layoutAc = 2131427411;
    public static int layoutAd = 2131427482;
    public static int layoutAe = 2131427483;
    public static int layoutAf = 2131427484;
    public static int layoutAg = 2131427485;
    public static int layoutAh = 2131427486;
    public static int layoutAi = 2131427487;
    public static int layoutAj = 2131427528;
    public static int layoutAk = 2131427529;
    public static int layoutAl = 2131427530;
    public static int layoutAm = 2131427531;
    /**
     * Named members: each equals the value aapt generates in R.
     */
    public static int activityMain = R.layout.activity_main;
    /**
     * This group follows R.layout in alphabetical order by resource name, so a renamed or removed
     * layout file breaks compilation here rather than failing at runtime.
     */
    public static int dialogDisplayMode = R.layout.dialog_display_mode;
    public static int dialogGachaReset = R.layout.dialog_gacha_reset;
    public static int dialogMemoEdit = R.layout.dialog_memo_edit;
    public static int dialogMessage = R.layout.dialog_message;
    public static int dialogNoTicket = R.layout.dialog_no_ticket;
    public static int dialogPremium = R.layout.dialog_premium;
    public static int dialogPremiumDetail = R.layout.dialog_premium_detail;
    public static int dialogReview = R.layout.dialog_review;
    public static int dialogReviewThanks = R.layout.dialog_review_thanks;
    public static int dialogRewardMulti = R.layout.dialog_reward_multi;
    public static int dialogRewardSingle = R.layout.dialog_reward_single;
    public static int dialogSettings = R.layout.dialog_settings;
    public static int dialogTools = R.layout.dialog_tools;
    public static int infoDialog = R.layout.info_dialog;
    public static int layoutComic = R.layout.layout_comic;
    public static int layoutDefault = R.layout.layout_default;
    public static int layoutDiscardDialog = R.layout.layout_discard_dialog;
    public static int layoutFirst = R.layout.layout_first;
    public static int layoutGacha = R.layout.layout_gacha;
    public static int layoutHowToSetupWidget = R.layout.layout_how_to_setup_widget;
    public static int layoutInfo = R.layout.layout_info;
    public static int layoutMemoEdit = R.layout.layout_memo_edit;
    public static int layoutRewardDialog = R.layout.layout_reward_dialog;
    public static int layoutSecond = R.layout.layout_second;
    public static int layoutThird = R.layout.layout_third;
    public static int memoKisekae = R.layout.memo_kisekae;
    public static int reviewFeedbackDialog = R.layout.review_feedback_dialog;
    public static int reviewMarketDialog = R.layout.review_market_dialog;
    public static int reviewRequestDialog = R.layout.review_request_dialog;
}
