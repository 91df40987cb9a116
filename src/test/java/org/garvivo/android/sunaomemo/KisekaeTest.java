/*
 * Checks the dress-up flow started from widget 7. The preference and image singletons are seeded
 * before the main screen starts, because the screens read them when they open. The dress-up button
 * clears the new-item badge and its stored flag, and the intent it starts opens the dress-up
 * screen. There an unlocked new style and a background are chosen for that widget, and a locked
 * style only brings up an info dialog.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.permission.ImageResources;
import app.permission.ResourceIds2;
import app.promo.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KisekaeTest {

    @Test
    public void dressUpChoosesUnlockedItemForWidgetAndLockedShowsInfo() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance();
        // Launch state 1 skips the first-run prompt, as MainScreenTest.start does.
        store.setLaunchState(1);
        ImageResources images = ImageResources.getInstance();
        images.setOwned(1, true);
        images.setStyleNew(1, true);
        // Owned ids past STYLE_COUNT are backgrounds, so this marks background 1 as owned, the
        // same mapping LaunchIntentTest.owned uses.
        images.setOwned(ImageResources.STYLE_COUNT + 1, true);
        store.setNewKisekae(true);

        Activity main = OnScreen.start(AppHost.widgetIntent(7));
        assertEquals(View.VISIBLE, main.findViewById(ResourceIds2.kisekaeBadge).getVisibility());
        OnScreen.click(main, ResourceIds2.kisekaeButton);
        assertEquals(View.GONE, main.findViewById(ResourceIds2.kisekaeBadge).getVisibility());
        assertFalse(store.hasNewKisekae());
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity dress = OnScreen.start(open);

        // 4 of 520 owned: 0.769 %, cut to one decimal.
        assertEquals("0.7 pt", ((TextView) dress.findViewById(ResourceIds2.pointText)).getText().toString());

        // Style slot 1 is unlocked and new.
        View style1 = dress.findViewById(ResourceIds2.o8);
        // The new-item badge is taken as the second child of the slot's parent, so this depends on
        // that layout order.
        View badge = ((ViewGroup) style1.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        OnScreen.click(dress, ResourceIds2.o8);
        // The choice is stored under widget id 7, the widget the screen was opened from.
        assertEquals(1, store.getStyleIndex(7));
        assertEquals(R.drawable.style_2, drawnFrom(dress, ResourceIds2.stylePreview));
        assertEquals(View.GONE, badge.getVisibility());
        // Choosing the item clears its stored new flag as well as the badge.
        assertFalse(images.isStyleNew(1));

        OnScreen.click(dress, ResourceIds2.O);
        // The background choice is also stored per widget, here at index 1.
        assertEquals(1, store.getBackgroundIndex(7));
        assertEquals(R.drawable.background_2, drawnFrom(dress, ResourceIds2.backgroundPreview));

        // Style slot 2 is locked: the info dialog, nothing chosen.
        OnScreen.click(dress, ResourceIds2.p8);
        assertTrue(OnScreen.dialog().contains("This item is locked."));
        // The style index and preview stay as before, so the locked click chose nothing.
        assertEquals(1, store.getStyleIndex(7));
        assertEquals(R.drawable.style_2, drawnFrom(dress, ResourceIds2.stylePreview));
    }

    /**
     * Returns the drawable resource id that Robolectric records for a view's background, so
     * previews can be compared by resource.
     */
    private static int drawnFrom(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
