/*
 * Checks the app's ads under Robolectric. The app-open ad is fetched when the app returns to the
 * foreground, becomes available once the main looper runs, and is used up on the next return.
 * Three screens must each end their ad container with an AdView banner.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.permission.ResourceIds2;
import app.promo.AppOpenAdManager;

import com.google.android.gms.ads.AdView;

import org.garvivo.android.sunaomemo.ui.ComicActivity;
import org.garvivo.android.sunaomemo.ui.GachaActivity;
import org.garvivo.android.sunaomemo.ui.MemoEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The user leaves the app and comes back. The process lifecycle is driven directly: it is
     * process-wide, so after the first test in this JVM it no longer follows new activities.
     */
    private static void backToForeground() {
        // The process lifecycle is a LifecycleRegistry, so the test can send it events itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenAdLoadsAndShowsWhenAppComesToForeground() throws Exception {
        // Starting through AppHost runs the startup provider and then the launcher activity, as a
        // real launch does.
        AppHost.start(AppHost.launchIntent());
        ShadowLooper.idleMainLooper();
        AppOpenAdManager ads = AppOpenAdManager.getInstance();
        backToForeground();
        // The load started by this return is still pending on the main looper.
        assertFalse(ads.isAdAvailable());
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isAdAvailable());
        backToForeground();
        // The second return uses the loaded ad, so none is left.
        assertFalse(ads.isAdAvailable());
    }

    @Test
    public void gachaMemoEditAndComicScreensShowBanner() {
        // Each screen is built from scratch and brought to resumed by setup().
        for (Class<? extends Activity> screen : new Class[]{GachaActivity.class, MemoEditActivity.class, ComicActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen, new Intent(AppHost.context(), screen)).setup().get();
            ShadowLooper.idleMainLooper();
            LinearLayout container = activity.findViewById(ResourceIds2.adContainer);
            // The banner is expected as the container's last child, after any views the screen
            // adds.
            assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);
            // The banner holds no ad, so it leaves the screen's own content its room.
            assertEquals(0, container.getHeight());
        }
    }
}
