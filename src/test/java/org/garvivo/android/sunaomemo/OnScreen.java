package org.garvivo.android.sunaomemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.promo.RewardedAdManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/** What the tests do on screen: start an activity, tap a view, read the dialog on top. */
final class OnScreen {

    private OnScreen() {
    }

    /** Starts the activity the intent names and runs what it posted. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Activity activity = AppHost.start(intent).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the dialog on top. */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The ad manager is a singleton that outlives a test: drop the ad and reward it holds. */
    static void dropHeldAd() {
        ReflectionHelpers.setField(RewardedAdManager.getInstance(), "rewardedAd", null);
        RewardedAdManager.getInstance().resetReward();
    }

    /** The text of the dialog on top while it shows, else "". */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ShadowView.innerText(dialog.getWindow().getDecorView()) : "";
    }
}
