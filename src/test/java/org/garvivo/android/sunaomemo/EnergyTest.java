/*
 * Checks the energy refill that runs when the main screen starts or resumes. It adds one point per
 * five minutes since the last charge plus the banked time, caps the total at four and banks the
 * leftover time. The four star views must show the count.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.permission.ResourceIds2;
import app.promo.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EnergyTest {

    @Test
    public void energyRefillsOnePointEveryFiveMinutesUpToFour() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setLaunchState(1);
        // 12 minutes since the last charge plus 2 banked: 2 points, 4 minutes banked.
        store.setEnergy(1);
        // 12 + 2 = 14 minutes at five per point gives 2 points with 4 minutes left over.
        store.setLastChargeTime(System.currentTimeMillis() - 12 * 60000L);
        store.setRestTime(2 * 60000L);
        ActivityController<Activity> screen = AppHost.start(AppHost.launchIntent());
        assertEquals(3, store.getEnergy());
        assertEquals(3, stars(screen.get()));
        long rest = store.getRestTime();
        // The range allows for the milliseconds that pass between setting the charge time and the
        // refill.
        assertTrue(rest + " ms banked", rest >= 4 * 60000L && rest < 5 * 60000L);

        // A day away fills the bar and banks nothing.
        store.setEnergy(0);
        // A day is worth 288 points, cut to the cap of 4.
        store.setLastChargeTime(System.currentTimeMillis() - 24 * 3600000L);
        // Pausing and then resuming reruns the refill on the same screen.
        screen.pause().resume();
        assertEquals(4, store.getEnergy());
        assertEquals(4, stars(screen.get()));
        assertEquals(0L, store.getRestTime());
    }

    /**
     * Counts how many of the four star views are visible.
     */
    private static int stars(Activity main) {
        int shown = 0;
        for (int id : new int[]{ResourceIds2.star1, ResourceIds2.star2, ResourceIds2.star3, ResourceIds2.star4}) {
            shown += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }
}
