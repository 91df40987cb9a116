/*
 * Drives ReviewPrompt through repeated launches of the main screen, seeding and reading its launch
 * counter through PreferenceStore. At 9, a launch only raises the counter to 10 and shows no
 * dialog, and the next launch shows the prompt. Rating and sending feedback both end with the
 * counter at -1.
 */
package org.garvivo.android.sunaomemo;

import static org.garvivo.android.sunaomemo.MainScreenTest.click;
import static org.garvivo.android.sunaomemo.MainScreenTest.start;
import static org.garvivo.android.sunaomemo.MainScreenTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.permission.ResourceIds2;
import app.promo.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The review prompt that ReviewPrompt shows from the main screen's launches. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    /** ReviewPrompt's own counter, kept through PreferenceStore's generic calls. */
    private static final String COUNT = "pref_key_new_review_count";

    @Test
    public void reviewPromptAtCountLeadsToStoreOrFeedback() throws Exception {
        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putInt(COUNT, 9);
        start(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10, prefs.getInt(COUNT, 0));

        // Launching from 10 shows the question dialog, and its "Yes" button leads to the rating
        // dialog.
        Activity a = start(0).get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Yes", text(ask, ResourceIds2.buttonPositive));
        Dialog market = click(ask, ResourceIds2.buttonPositive);
        assertEquals("Rate", text(market, ResourceIds2.buttonPositive));
        click(market, ResourceIds2.buttonPositive);
        // Rate opens the store page for this package and sets the counter to -1.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
        assertEquals(-1, prefs.getInt(COUNT, 0));

        // The counter is put back to 10 so the prompt shows again, and this time the negative
        // button leads to the feedback dialog.
        prefs.putInt(COUNT, 10);
        a = start(0).get();
        Dialog feedback = click(ShadowDialog.getLatestDialog(), ResourceIds2.buttonNegative);
        assertEquals("Send", text(feedback, ResourceIds2.buttonPositive));
        click(feedback, ResourceIds2.buttonPositive);
        String page = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(page, page.startsWith("https://feedback.example/m/feedback.php?l="));
        assertTrue(page, page.endsWith("&pkg=" + a.getPackageName() + "&v=1.0"));
        // The feedback path leaves the counter at -1, the same as rating does.
        assertEquals(-1, prefs.getInt(COUNT, 0));
    }
}
