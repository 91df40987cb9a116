/*
 * Edits the memo text of one widget, or the memo stored under INVALID_APPWIDGET_ID when the intent
 * names no widget, with save, clear, voice input and cancel actions. onCreate reads the widget id
 * and size flag before initLayout, because initLayout uses the id to load the font level and text
 * from PreferenceStore. originalText holds the text as loaded or last saved, and cancel and back
 * prompt before leaving only when the editor differs from it. onPause sends action_pref_changed to
 * the widget provider that matches the size flag.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.AlarmScheduler;
import app.permission.LayoutResources;
import app.permission.ResourceIds2;
import app.permission.StringResources;

import app.promo.BannerAdManager;
import app.promo.CustomDialog;
import app.promo.PreferenceStore;
import app.promo.UiDelay;

import app.base.BaseActivity;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider2;

public class MemoEditActivity extends BaseActivity {

    /**
     * Stays null until initLayout runs; onActivityResult checks it before using it.
     */
    private EditText editText = null;
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extra_appwidget_id. It still keys the
     * PreferenceStore reads and writes. With that value no widget broadcast is sent, but saving
     * can reschedule the alarm.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Compared with the editor's text to decide whether leaving needs a confirmation dialog.
     */
    private String originalText;
    /**
     * Taken from the is_big extra; when true, the update broadcast goes to MemoWidgetProvider2
     * instead of MemoWidgetProvider.
     */
    private boolean isBigWidget = false;

    private void confirmDiscard() {
        final String currentText = editText.getText().toString();
        // TextUtils.equals treats two nulls as equal and otherwise compares content, so unchanged
        // text finishes at once without a dialog.
        if (TextUtils.equals(currentText, originalText)) {
            finish();
        } else {
            final View dialogLayout = LayoutInflater.from(this).inflate(LayoutResources.layoutDiscardDialog, null);
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setCustomView(dialogLayout);
            // Only the two buttons close the dialog: discard finishes the activity, and keep
            // editing just cancels the dialog.
            dialog.setCanceledOnTouchOutside(false);

            dialogLayout.findViewById(ResourceIds2.discardButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playClickSound();
                    finish();
                }
            });
            dialogLayout.findViewById(ResourceIds2.keepEditingButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playClickSound();
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Puts the status bar height on top and the navigation bar height at the bottom, keeps the
     * side padding, and passes the insets on unconsumed.
     */
    private static WindowInsetsCompat applySystemBarPadding(final View view, final WindowInsetsCompat insets) {
        final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        return insets;
    }

    private void notifyWidgetUpdate() {
        // No broadcast is sent when no widget id was passed in.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            final Intent intent;
            if (isBigWidget) {
                intent = new Intent(this, MemoWidgetProvider2.class);
            } else {
                intent = new Intent(this, MemoWidgetProvider.class);
            }
            // Only the provider class chosen above gets the action, and the widget id travels with
            // it.
            intent.setAction("action_pref_changed");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            sendBroadcast(intent);
        }
    }

    private void loadAd() {
        BannerAdManager banner = new BannerAdManager(this);
        banner.loadDefaultBanner();
        banner.addBannerTo(findViewById(ResourceIds2.adContainer));
    }

    private void initLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(LayoutResources.layoutMemoEdit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.rootView), (v, insets) -> applySystemBarPadding(v, insets));
        }

        // The font level maps to sp sizes: 0 gives 17, 1 gives 14, 2 gives 12, and any other value
        // gives 22. For example, a stored level of 3 gives 22sp.
        int fontLevel = PreferenceStore.getInstance().getFontLevel(widgetId);
        float textSize;
        if (fontLevel == 0) {
            textSize = 17;
        } else if (fontLevel == 1) {
            textSize = 14;
        } else if (fontLevel == 2) {
            textSize = 12;
        } else {
            textSize = 22;
        }

        String text = PreferenceStore.getInstance().getMemoText(widgetId);
        editText = findViewById(ResourceIds2.memoText);
        editText.setText(text);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Starts equal to the loaded text, so an untouched editor closes without a prompt.
        originalText = text;

        findViewById(ResourceIds2.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                String newText = editText.getText().toString();

                // メモの保存
                PreferenceStore.getInstance().saveMemo(widgetId, newText);
                // After a save the user can leave without the discard prompt until the text
                // changes again.
                originalText = newText;

                // アラームの再設定
                if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID && PreferenceStore.getInstance().isAlarmEnabled()) {
                    // Only the memo saved without a widget id, and only while alarms are enabled,
                    // triggers a reschedule. A save under a real widget id never does.
                    AlarmScheduler.reschedule(getApplicationContext());
                }

                // トーストで保存完了を表示
                Toast.makeText(MemoEditActivity.this, getString(StringResources.savedMessage), Toast.LENGTH_LONG).show();
            }
        });
        findViewById(ResourceIds2.voiceButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, MemoEditActivity.this.getString(StringResources.speechPrompt));
                    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

                    // onActivityResult matches request code 128. EXTRA_MAX_RESULTS asks for a
                    // single match, but every returned match is appended there anyway.
                    startActivityForResult(intent, 128);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle speech recognition, startActivityForResult
                    // throws and a long toast reports that voice input is unavailable.
                    Toast.makeText(MemoEditActivity.this, getString(StringResources.speechUnavailableMessage), Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(ResourceIds2.clearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Clearing leaves originalText unchanged, so leaving afterwards prompts unless the
                // saved text was already empty.
                editText.setText("");
            }
        });
        findViewById(ResourceIds2.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                confirmDiscard();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down and consumed, so it always goes through confirmDiscard.
        // Other keys pass on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    confirmDiscard();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 音声入力
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 128 && resultCode == RESULT_OK) {
            final StringBuilder inputText = new StringBuilder();
            final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Matches are joined with no separator; for example, matches "buy" and "milk" become
            // "buymilk".
            int num = matches.size();
            for (int i = 0; i < num; i++) {
                inputText.append(matches.get(i));
            }
            if (editText != null) {
                final String currentText = editText.getText().toString();
                final String spoken = inputText.toString();
                // The text and cursor are captured now, before the 50 ms delay, so the task
                // splices into the text as it was when the result arrived.
                final int cursor = editText.getSelectionStart();
                // 50ms 後に実行
                UiDelay.post(new UiDelay.Task() {
                    public void run() {
                        String beforeCursor = "";
                        String afterCursor = "";
                        // With a cursor of -1 both halves stay empty, and the editor ends up
                        // holding only the spoken text. Otherwise, for example, text "abcd" with
                        // the cursor at 2 and spoken "XY" becomes "abXYcd", with the cursor at 4
                        // right after "XY".
                        if (cursor != -1) {
                            beforeCursor = currentText.substring(0, cursor);
                            afterCursor = currentText.substring(cursor, currentText.length());
                        }
                        final String textBeforeNewCursor = beforeCursor + spoken;
                        editText.setText(textBeforeNewCursor + afterCursor);
                        editText.setSelection(textBeforeNewCursor.length());
                    }
                }, 50);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            // These are read before initLayout, which needs widgetId to choose the memo text and
            // font level.
            widgetId = intent.getIntExtra("extra_appwidget_id", AppWidgetManager.INVALID_APPWIDGET_ID);
            isBigWidget = intent.getBooleanExtra("is_big", false);
        }
        initLayout();
        loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifyWidgetUpdate();
    }
}
