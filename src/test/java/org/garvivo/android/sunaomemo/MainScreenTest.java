/*
 * Covers the main screen: what it draws from stored settings, how display modes size the memo, the
 * memo edit dialog with voice input, the premium prompt, widget pinning and the game link. The
 * static start, click and text helpers are shared with MainToolsTest. click idles the main looper
 * and returns the latest dialog, so a click that opens a dialog hands that dialog straight back.
 * Each test seeds PreferenceStore before start, because the screen reads it when it opens.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.permission.ImageResources;
import app.permission.ResourceIds2;
import app.permission.StringResources;
import app.permission.WidgetResources;
import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The main screen: what it shows, the memo edit dialog, the premium prompt, add-widget and game. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final PreferenceStore prefs = PreferenceStore.getInstance();

    /** Starts the app from the launcher, or from widget `widget`, past the first-run prompt. */
    static ActivityController<Activity> start(int widget) throws Exception {
        // This launch state is what skips the prompt; the premium test starts without it and gets
        // the prompt.
        PreferenceStore.getInstance().setLaunchState(1);
        // Widget 0 means a launcher start, and its settings are then read and written under id 0,
        // as the later tests do.
        ActivityController<Activity> controller = AppHost.start(widget != 0 ? AppHost.widgetIntent(widget) : AppHost.launchIntent());
        // Runs the work the screen posts on start before any test reads its views.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Clicks the view `id` found in `root` (an Activity or a Dialog) and returns the latest dialog. */
    static Dialog click(Object root, int id) {
        // root must be an Activity or a Dialog; anything else fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
        // If the click opened no dialog, this still returns whatever dialog was shown last, so
        // callers may get an older one back.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        // The view must be a TextView, or the cast throws.
        return ((TextView) v).getText().toString();
    }

    @Test
    public void mainScreenShowsMemoOfWidget() throws Exception {
        prefs.setMemoText(7, "hello");
        prefs.setTextColorIndex(7, 5);
        prefs.setStyleIndex(7, 2);
        prefs.setBackgroundIndex(7, 1);
        prefs.setAlpha(7, 60);
        prefs.setEnergy(2);
        prefs.setLastChargeTime(System.currentTimeMillis());
        prefs.setNewKisekae(true);
        prefs.setThemeIndex(3);
        Activity a = start(7).get();

        TextView memo = a.findViewById(ResourceIds2.memoText);
        assertEquals("hello", memo.getText().toString());
        // The limit is 10000 characters: "hello" has 5, which leaves 9995.
        assertEquals("9995 characters left", text(a, ResourceIds2.remainingCountText));
        assertEquals(a.getColor(WidgetResources.textColors[5]), memo.getCurrentTextColor());
        assertEquals(ImageResources.frames[2],
                shadowOf(a.findViewById(ResourceIds2.memoFrameImage).getBackground()).getCreatedFromResId());
        View background = a.findViewById(ResourceIds2.memoBackgroundImage);
        assertEquals(ImageResources.backgrounds[1], shadowOf(background.getBackground()).getCreatedFromResId());
        // Alpha is stored as a percent, so 60 is drawn as 0.6.
        assertEquals(0.6f, background.getAlpha(), 0.001f);
        assertEquals(View.GONE, a.findViewById(ResourceIds2.dateText).getVisibility());
        assertEquals(a.getColor(WidgetResources.themeBackgrounds[3]),
                ((android.graphics.drawable.ColorDrawable) a.findViewById(ResourceIds2.mainBackground).getBackground()).getColor());

        int[] stars = {ResourceIds2.star1, ResourceIds2.star2, ResourceIds2.star3, ResourceIds2.star4};
        for (int i = 0; i < 4; i++) {
            // Energy 2 shows the first two of the four stars and hides the other two.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, a.findViewById(stars[i]).getVisibility());
        }
        assertEquals(a.getString(StringResources.gachaEmpty), text(a, ResourceIds2.gachaLabel));
        assertEquals(View.VISIBLE, a.findViewById(ResourceIds2.kisekaeBadge).getVisibility());
        // The news badge depends on today's weekday, so the expected value is worked out the same
        // way at run time.
        boolean wednesday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY;
        assertEquals(wednesday ? View.VISIBLE : View.GONE, a.findViewById(ResourceIds2.newsBadge).getVisibility());
    }

    /** Rule: display modes 0..3 give 17sp/4 lines, 14sp/5, 12sp/6 and 22sp/3. */
    @Test
    public void displayModeSetsTextSizeAndLines() throws Exception {
        ActivityController<Activity> controller = start(0);
        TextView memo = controller.get().findViewById(ResourceIds2.memoText);
        // Each row is the size in sp and the max lines for modes 0 to 3.
        float[][] expected = {{17, 4}, {14, 5}, {12, 6}, {22, 3}};
        for (int mode = 0; mode < 4; mode++) {
            prefs.setDisplayMode(0, mode);
            // Pause then resume makes the screen read the new mode again without being recreated.
            controller.pause().resume();
            // Sizes are compared in pixels, with the expected sp converted using the screen's own
            // display metrics.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, expected[mode][0],
                    memo.getResources().getDisplayMetrics());
            assertEquals("mode " + mode, px, memo.getTextSize(), 0.01f);
            assertEquals("mode " + mode, (int) expected[mode][1], memo.getMaxLines());
        }
    }

    @Test
    public void memoEditDialogSavesClearsAndInsertsVoiceInput() throws Exception {
        prefs.setMemoText(0, "old");
        Activity a = start(0).get();
        Dialog d = click(a, ResourceIds2.editButton);
        // Advances the looper 200 ms before the edit box is read, letting work the dialog posts
        // after opening run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        EditText edit = d.findViewById(ResourceIds2.memoEdit);
        assertEquals("old", edit.getText().toString());

        click(d, ResourceIds2.clearButton);
        // Clear empties the box, so all 10000 characters are left.
        assertEquals("10000 characters left", text(d, ResourceIds2.remainingCountText));
        edit.setText("abcd");
        assertEquals("9996 characters left", text(d, ResourceIds2.remainingCountText));

        // Cursor at 2 inside "abcd" sets where the voice text will go.
        edit.setSelection(2);
        click(d, ResourceIds2.voiceInputButton);
        ShadowActivity.IntentForResult voice = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        // Request code 1480 is what ties the returned result to this voice request.
        assertEquals(1480, voice.requestCode);
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("XY")));
        shadowOf(a).receiveResult(voice.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "XY" is inserted at the cursor, giving "ab" + "XY" + "cd", and the cursor moves past it
        // to 2 + 2 = 4.
        assertEquals("abXYcd", edit.getText().toString());
        assertEquals(4, edit.getSelectionStart());

        click(d, ResourceIds2.saveButton);
        assertFalse(d.isShowing());
        assertEquals("abXYcd", prefs.getMemoText(0));
        assertEquals("abXYcd", text(a, ResourceIds2.memoText));
        // Six saved characters leave 9994 on the main screen too.
        assertEquals("9994 characters left", text(a, ResourceIds2.remainingCountText));
    }

    @Test
    public void premiumPromptOnFirstLaunchAndFromButton() throws Exception {
        // No launch state is set here, so the first-run prompt appears, and by then the state
        // already reads 1.
        Activity a = AppHost.start(AppHost.launchIntent()).get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The hide option is hidden on the first-run prompt and shown only when the premium button
        // opens it.
        assertEquals(View.GONE, first.findViewById(ResourceIds2.hideOptionLayout).getVisibility());
        assertEquals(1, prefs.getLaunchState());
        click(first, ResourceIds2.closeButton);
        assertFalse(first.isShowing());

        Dialog premium = click(a, ResourceIds2.premiumButton);
        assertNotSame(first, premium);
        assertEquals(View.VISIBLE, premium.findViewById(ResourceIds2.hideOptionLayout).getVisibility());
        Dialog detail = click(premium, ResourceIds2.detailButton);
        assertNotSame(premium, detail);
        assertTrue(detail.isShowing());
        // The detail dialog has no detail button of its own, so it cannot open itself again.
        assertNull(detail.findViewById(ResourceIds2.detailButton));
        click(detail, ResourceIds2.closeButton);

        // Switching hide on and then closing turns the prompt off and hides the premium area on
        // the main screen.
        click(premium, ResourceIds2.hideToggle);
        click(premium, ResourceIds2.closeButton);
        assertFalse(premium.isShowing());
        assertFalse(prefs.isPremiumPromptEnabled());
        assertEquals(View.GONE, a.findViewById(ResourceIds2.premiumLayout).getVisibility());
    }

    @Test
    public void addWidgetButtonPinsWidgetAndGameButtonOpensGame() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(AppHost.context());
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        Activity a = start(0).get();
        click(a, ResourceIds2.addWidgetButton);
        // With pin support on, one click yields exactly one widget id for the provider.
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(a, MemoWidgetProvider.class)).length);

        click(a, ResourceIds2.gameButton);
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        // Only the store-link scheme is checked, not which app it names.
        assertTrue(game.getDataString().startsWith("market://details?id="));
    }
}
