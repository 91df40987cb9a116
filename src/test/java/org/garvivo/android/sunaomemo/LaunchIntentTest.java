/*
 * Starts the main screen from two kinds of launch intent. An upgrade action must show a dialog
 * that cannot be cancelled. The intent carried by the bonus notification grants items from the
 * list BonusNotifier stores, and its reward dialog's play button starts the gacha screen or, with
 * no energy, shows a no-ticket dialog. The second test overwrites the stored list with five ids
 * and then three, and shows that neither grants anything nor opens a dialog. After each test the
 * ad that the main screen loads into a singleton at 0 energy is dropped.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.permission.BonusNotifier;
import app.permission.ImageResources;
import app.permission.ResourceIds2;
import app.promo.PreferenceStore;

import java.util.List;

import org.garvivo.android.sunaomemo.ui.GachaActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchIntentTest {

    /**
     * These are the same singletons the screens under test read, so values set here reach the
     * started screens.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();
    private final ImageResources images = ImageResources.getInstance();

    /** At 0 energy the main screen loads an ad into the singleton ad manager: drop it. */
    @After
    public void dropHeldAd() {
        OnScreen.dropHeldAd();
    }

    @Test
    public void launchIntentsShowUpgradeDialogAndGrantBonusThatPlaysGacha() throws Exception {
        store.setLaunchState(1);
        // Launch state 1 is set first so the first-run prompt is skipped.
        OnScreen.start(AppHost.launchIntent().setAction("action_upgrade_notify"));
        assertTrue(OnScreen.dialog().contains("The app has been updated."));
        // Not cancelable, so back or a tap outside cannot dismiss it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // Bonus of one: the first of the 4 offered ids.
        BonusNotifier.showBonusNotification(AppHost.context());
        // Read after the notification is shown, which is when the offered ids are stored.
        List<Integer> offered = BonusNotifier.getBonusList();
        Activity main = OnScreen.start(bonusIntent());
        assertTrue(owned(offered.get(0)));
        // The second id staying unowned shows that only one item was granted.
        assertFalse(owned(offered.get(1)));
        assertTrue(store.hasNewKisekae());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds2.rewardImage1) != null);
        OnScreen.clickInDialog(ResourceIds2.playGachaButton);
        // Energy reads 3 once the play button is pressed, and the gacha screen is the next
        // activity started.
        assertEquals(3, store.getEnergy());
        assertEquals(GachaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Bonus of four, with no energy left: the button meets the no-ticket dialog.
        BonusNotifier.showBonusNotification(AppHost.context());
        offered = BonusNotifier.getBonusList();
        store.setEnergy(0);
        store.setLastChargeTime(System.currentTimeMillis());
        OnScreen.start(bonusIntent());
        for (int id : offered) {
            assertTrue(owned(id));
        }
        // The dialog has a fourth reward image, matching the four ids granted.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds2.rewardImage4) != null);
        OnScreen.clickInDialog(ResourceIds2.playGachaButton);
        // With energy at 0, the play button leads to the no-ticket dialog instead of the game.
        assertTrue(OnScreen.dialog().contains("No tickets left."));
    }

    @Test
    public void bonusIsGrantedOnlyForExactlyFourIds() throws Exception {
        store.setLaunchState(1);
        BonusNotifier.showBonusNotification(AppHost.context());
        // The intent is taken once and reused; only the stored list changes between the starts.
        Intent bonus = bonusIntent();
        // BonusNotifier's stored list, with one id too many, for one item and for four, then short.
        store.putString("bonus_list", "5,6,7,8,9");
        OnScreen.start(bonus);
        // Asking for the four-item grant with five stored ids still grants nothing.
        OnScreen.start(new Intent(bonus).putExtra("extra_key_is_single", false));
        store.putString("bonus_list", "5,6,7");
        // Three ids fall short of four, so again nothing is granted.
        OnScreen.start(new Intent(bonus).putExtra("extra_key_is_single", false));
        for (int id = 5; id <= 9; id++) {
            assertFalse(owned(id));
        }
        // Empty dialog text means no reward dialog was shown by any of the three starts.
        assertEquals("", OnScreen.dialog());
    }

    /** The intent the bonus notification opens. */
    private static Intent bonusIntent() {
        NotificationManager nm = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads notification id 1 from the shadow manager and unwraps the intent saved in its
        // pending intent, so the test starts exactly what a tap would.
        return shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
    }

    /**
     * Ids below STYLE_COUNT are styles and the rest are backgrounds offset by STYLE_COUNT; for
     * example, STYLE_COUNT + 1 checks background 1.
     */
    private boolean owned(int id) {
        return id < ImageResources.STYLE_COUNT ? images.isStyleUnlocked(id)
                : images.isBackgroundUnlocked(id - ImageResources.STYLE_COUNT);
    }
}
