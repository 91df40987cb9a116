/*
 * Drives the memo editor end to end under Robolectric: a widget is created with a stored memo, and
 * the main screen opened from that widget starts the editor. One test then checks, in order,
 * cancel, voice insertion, save, clear, the discard prompt and the widget redraw. Every step
 * shares one PreferenceStore singleton and one widget id, so each assertion depends on the state
 * the earlier steps left behind.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;
import app.permission.StringResources;
import app.promo.PreferenceStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.garvivo.android.sunaomemo.ui.MemoEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import permission.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MemoEditTest {

    @Test
    public void fullScreenMemoEditSavesClearsAsksBeforeDiscardAndTellsWidget() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance();
        store.setLaunchState(1); // not the first run, so no premium prompt
        // The widget is created on the shadow manager so the test has an id that the provider can
        // draw into and that the store can key the memo by.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.context()));
        int id = widgets.createWidget(MemoWidgetProvider.class, LayoutResources.layoutDefault);
        store.saveMemo(id, "abcd");
        // Starting from the widget's intent gives the main screen this id, and the main screen
        // passes it on as extra_appwidget_id when the memo area is tapped.
        Activity main = OnScreen.start(AppHost.widgetIntent(id));
        OnScreen.click(main, ResourceIds2.memoArea);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MemoEditActivity.class.getName(), open.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent.
        assertEquals(id, open.getIntExtra("extra_appwidget_id", 0));

        // Unchanged: cancel finishes without asking.
        Activity unchanged = OnScreen.start(open);
        OnScreen.click(unchanged, ResourceIds2.cancelButton);
        assertTrue(unchanged.isFinishing());
        // OnScreen.dialog returns "" when no dialog is showing, so this proves no discard prompt
        // appeared.
        assertEquals("", OnScreen.dialog());

        // The controller is kept, not just the activity, so that pause can be driven by hand at
        // the end.
        ActivityController<Activity> editor = AppHost.start(open);
        Activity edit = editor.get();
        EditText text = edit.findViewById(ResourceIds2.memoText);
        assertEquals("abcd", text.getText().toString());
        // Voice input goes in at the cursor.
        text.setSelection(2);
        // With the cursor after "ab", the recognizer result "XY" goes in there, so "ab" + "XY" +
        // "cd" gives "abXYcd".
        OnScreen.click(edit, ResourceIds2.voiceButton);
        ShadowActivity.IntentForResult voice = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        shadowOf(edit).receiveResult(voice.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("XY"))));
        // The looper is advanced 50 ms so any delayed insertion has run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("abXYcd", text.getText().toString());

        OnScreen.click(edit, ResourceIds2.saveButton);
        assertEquals(edit.getString(StringResources.savedMessage), ShadowToast.getTextOfLatestToast());
        // Save writes the field's text to the store under the same widget id.
        assertEquals("abXYcd", store.getMemoText(id));

        OnScreen.click(edit, ResourceIds2.clearButton);
        // Clear only empties the field, and the stored memo is checked again after the discard.
        assertEquals("", text.getText().toString());
        // Changed: cancel asks first, and discard finishes.
        OnScreen.click(edit, ResourceIds2.cancelButton);
        // The field now differs from the opened text, so cancel leaves the activity running and
        // shows a prompt instead.
        assertFalse(edit.isFinishing());
        assertTrue(OnScreen.dialog().contains("Discard your changes?"));
        OnScreen.clickInDialog(ResourceIds2.discardButton);
        assertTrue(edit.isFinishing());
        // Discard throws away the cleared field, so the store still holds the last saved text.
        assertEquals("abXYcd", store.getMemoText(id));

        // On pause the opening widget is told to redraw.
        assertEquals("", ((TextView) widgets.getViewFor(id).findViewById(ViewIds.textId)).getText().toString());
        // Pause drives the redraw, and idling runs what pause posted before the widget is read.
        editor.pause();
        ShadowLooper.idleMainLooper();
        assertEquals("abXYcd", ((TextView) widgets.getViewFor(id).findViewById(ViewIds.textId)).getText().toString());
    }
}
