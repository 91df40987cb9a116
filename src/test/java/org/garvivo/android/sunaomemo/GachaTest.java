/*
 * Exercises the gacha from the main screen's button through GachaActivity. A tap first clears a
 * pending reset, then spends a point and opens GachaActivity. At zero energy it either shows the
 * no-ticket dialog or refills through a rewarded ad, depending on a three-hour window since the
 * last reward. GachaActivity shows a loading view, then the drawn item or the empty state, and its
 * reward button draws one more. The last test calls ImageResources.drawResult directly over the
 * owned flags that ownAllBut sets.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.permission.ImageResources;
import app.permission.ResourceIds;
import app.permission.ResourceIds2;
import app.permission.StringResources;
import app.promo.PreferenceStore;

import java.time.Duration;

import org.garvivo.android.sunaomemo.ui.GachaActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GachaTest {

    /**
     * store and images are app-wide singletons, and the tests write their state directly before
     * starting screens.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();
    private final ImageResources images = ImageResources.getInstance();

    @After
    public void dropHeldAd() {
        OnScreen.dropHeldAd();
    }

    @Test
    public void gachaTapSpendsPointAndShowsDrawnItemOrEmptyState() throws Exception {
        store.setLaunchState(1);
        store.setEnergy(1);
        // A charge time of now keeps the start-up refill from adding points, so energy stays at 1.
        store.setLastChargeTime(System.currentTimeMillis());
        store.setGachaResetPending(true);
        Activity main = OnScreen.start(AppHost.launchIntent());
        shadowOf(main).clearNextStartedActivities(); // the launch's permission request

        // A pending reset shows the reset dialog and spends nothing.
        OnScreen.click(main, ResourceIds2.gachaButton);
        assertTrue(OnScreen.dialog().contains("The gacha has been reset."));
        assertFalse(store.isGachaResetPending());
        assertEquals(1, store.getEnergy());
        assertNull(shadowOf(main).getNextStartedActivity());
        OnScreen.clickInDialog(ResourceIds2.closeButton);

        // The second tap spends the only point and opens GachaActivity; its intent is kept to
        // start that screen below.
        OnScreen.click(main, ResourceIds2.gachaButton);
        assertEquals(0, store.getEnergy());
        assertEquals(View.GONE, main.findViewById(ResourceIds2.star1).getVisibility());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GachaActivity.class.getName(), open.getComponent().getClassName());
        // At 0 energy a tap shows the no-ticket dialog.
        OnScreen.click(main, ResourceIds2.gachaButton);
        assertTrue(OnScreen.dialog().contains("No tickets left."));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Points before the draw, so the test can show the draw adds to them.
        float points = images.getPoints();
        Activity gacha = OnScreen.start(open);
        // At 2100 ms the loading view is still up; by 2400 ms it is gone and the result is shown.
        animate(2100);
        assertEquals(View.VISIBLE, gacha.findViewById(ResourceIds2.loadingView).getVisibility());
        animate(300);
        assertEquals(View.GONE, gacha.findViewById(ResourceIds2.loadingView).getVisibility());
        assertEquals(gacha.getString(StringResources.gachaResultMessage), text(gacha, ResourceIds2.messageText));
        ImageView result = gacha.findViewById(ResourceIds2.resultImage);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(result.getDrawable() != null);
        assertTrue(images.getPoints() > points);

        // Nothing left to draw: the empty state, without the draw-again button.
        ownAllBut(-1);
        gacha = OnScreen.start(open);
        animate(2400);
        assertEquals(gacha.getString(StringResources.emptyResultMessage), text(gacha, ResourceIds2.messageText));
        assertEquals(View.GONE, gacha.findViewById(ResourceIds2.resultImage).getVisibility());
        assertEquals(View.GONE, gacha.findViewById(ResourceIds2.rewardButton).getVisibility());
    }

    @Test
    public void rewardedAdRefillsEnergyThanksOnceAndDrawsOneMore() throws Exception {
        long now = System.currentTimeMillis();
        store.setLaunchState(1);
        store.setEnergy(0);
        store.setLastChargeTime(now);
        // The last reward was 3 hours and 1 minute ago, just outside the three-hour window, so the
        // icon shows the ready state and the zero-energy tap offers the ad.
        store.setRewardTime(now - 3 * 3600000L - 60000L);
        ActivityController<Activity> screen = AppHost.start(AppHost.launchIntent());
        Activity main = screen.get();
        assertEquals(ResourceIds.gachaReady, main.findViewById(ResourceIds2.gachaIcon).getTag());

        // At zero energy with the ad allowed, the tap refills energy to 4 and shows no dialog yet.
        OnScreen.click(main, ResourceIds2.gachaButton);
        assertEquals(4, store.getEnergy());
        assertEquals("", OnScreen.dialog());
        // The thanks show on the next refresh, and only then.
        screen.pause().resume();
        assertEquals(main.getString(StringResources.rewardMessage),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds2.messageText)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(ResourceIds2.star4).getVisibility());
        // Counts the dialogs so far, since a second resume must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        screen.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // GachaActivity's reward button: an ad, then one more item.
        Activity gacha = OnScreen.start(new Intent(main, GachaActivity.class));
        // 2400 ms lets the draw animation finish, so the reward button is in place.
        animate(2400);
        float points = images.getPoints();
        OnScreen.click(gacha, ResourceIds2.rewardButton);
        // The reward button hides after use, which limits it to one extra draw on this screen.
        assertEquals(View.GONE, gacha.findViewById(ResourceIds2.rewardButton).getVisibility());
        assertTrue(images.getPoints() > points);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds2.dialogImage) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Status 0 while energy is left; at 0 energy, 2 inside 3 hours of the last reward, else 1. */
    @Test
    public void gachaStatusFollowsThreeHourWindowAtZeroEnergy() throws Exception {
        store.setLaunchState(1);
        Activity main = OnScreen.start(AppHost.launchIntent());
        long now = System.currentTimeMillis();
        store.setEnergy(2);
        // While energy is left, the status is 0 whatever the reward time.
        assertEquals(0, status(main));
        store.setEnergy(0);
        store.setRewardTime(now - 3600000L);
        assertEquals(2, status(main));
        store.setRewardTime(now - 4 * 3600000L);
        assertEquals(1, status(main));
        // A reward time in the future gives a negative elapsed time, which is not treated as
        // inside the window.
        store.setRewardTime(now + 4 * 3600000L); // clock set back
        assertEquals(1, status(main));
    }

    @Test
    public void drawOwnsItemNotOwnedMarksItNewAndThenNothingIsLeft() {
        // Only id 5 is unowned, so the draw has to return it.
        ownAllBut(5);
        ImageResources.GachaResult r = images.drawResult();
        assertTrue(r.hasResult);
        assertEquals(0, r.rarity);
        assertEquals(5, r.index);
        assertTrue(images.isStyleUnlocked(5));
        assertTrue(images.isStyleNew(5));
        assertTrue(store.hasNewKisekae());
        // With everything now owned, the next draw has no result.
        assertFalse(images.drawResult().hasResult);
        assertTrue(images.isEmpty());
    }

    private void ownAllBut(int except) {
        // Styles and backgrounds share one id range, from 0 up to the sum of their counts.
        for (int id = 0; id < ImageResources.STYLE_COUNT + ImageResources.BACKGROUND_COUNT; id++) {
            images.setOwned(id, id != except);
        }
    }

    private static void animate(long millis) {
        // Advances the main looper's clock, running the animation's timed steps up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int status(Activity main) {
        // ReflectionHelpers calls the activity's getGachaStatus by name; each call reads the
        // store's current values, so the status changes without a resume.
        return ReflectionHelpers.callInstanceMethod(main, "getGachaStatus");
    }
}
