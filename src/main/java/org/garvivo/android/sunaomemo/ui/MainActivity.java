/*
 * Drives the main screen of a memo widget app: it shows the memo saved for one widget (or, with
 * widget id 0, the app's own memo) and offers dialogs and overlay panels to edit the memo and
 * change its text color, background opacity, display size, theme, frame and sound settings. All
 * state is read from and written to the PreferenceStore singleton, and most entries are keyed by
 * appWidgetId. onCreate builds the layout and starts services. onResume reads the launching widget
 * intent unless onNewIntent already did, then refreshViews redraws everything from preferences.
 * onPause broadcasts to the matching widget provider so the home-screen widget picks up the
 * changes. A star energy counter (0 to 4, one star regained per five minutes) pays for opening the
 * gacha screen, and a rewarded ad can refill it when it is empty.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.BonusNotifier;
import app.permission.PermissionRequester;
import app.permission.WidgetUpdater;
import app.permission.AlarmScheduler;
import app.permission.PermissionUtils;
import app.permission.ImageResources;
import app.permission.ResourceIds;
import app.permission.ResourceIds2;
import app.permission.LayoutResources;
import app.permission.StringResources;
import app.permission.CancelableDialog;
import app.permission.WidgetResources;

import app.promo.PreferenceStore;
import app.promo.CustomDialog;
import app.promo.AnalyticsTracker;
import app.promo.NoticeManager;
import app.promo.ReviewPrompt;
import app.promo.RewardedAdManager;
import app.promo.SoundManager;
import app.promo.ColorResolver;
import app.promo.UiDelay;
import app.promo.StartupChecker;
import app.promo.ThemeLoader;

import app.base.BaseActivity;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.garvivo.android.sunaomemo.common.ArtsPinAppWidgetUtils;
import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;
import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider2;

public class MainActivity extends BaseActivity {
    private ImageView backgroundImageView = null;
    private ImageView frameView = null;
    private TextView memoTextView = null;
    private TextView counterView = null;
    private View unusedView = null;
    private EditText memoEditText = null;
    private int unusedCounter = 0;
    private int pendingCount = 0;
    /**
     * Widget whose preferences this screen edits, taken from the last path segment of the launch
     * intent's data URI; 0 when there is no data URI, and several menus treat 0 as the app's own
     * status-bar memo.
     */
    private int appWidgetId = 0;
    /**
     * Working value for the display mode dialog only: 0 large, 1 default, 2 mini, 3 none. It is
     * reloaded from preferences each time that dialog opens and saved only on OK.
     */
    private int displayMode = 1;
    /**
     * Set once onNewIntent has run, so onResume stops re-reading getIntent(), which still returns
     * the first launch intent and would overwrite the widget id that was just read.
     */
    private boolean newIntentReceived = false;
    /**
     * Picks which widget provider class receives the refresh broadcast in onPause.
     */
    private boolean isBigWidget = false;

    /**
     * Eighteen theme swatches. A swatch's position is stored as the theme index and also indexes
     * WidgetResources.themeBackgrounds, so the order here must match that array.
     */
    private static final int[] themeSwatchIds = {
            ResourceIds2.themeSwatch1,
            ResourceIds2.themeSwatch2,
            ResourceIds2.themeSwatch3,
            ResourceIds2.themeSwatch4,
            ResourceIds2.themeSwatch5,
            ResourceIds2.themeSwatch6,
            ResourceIds2.themeSwatch7,
            ResourceIds2.themeSwatch8,
            ResourceIds2.themeSwatch9,
            ResourceIds2.themeSwatch10,
            ResourceIds2.themeSwatch11,
            ResourceIds2.themeSwatch12,
            ResourceIds2.themeSwatch13,
            ResourceIds2.themeSwatch14,
            ResourceIds2.themeSwatch15,
            ResourceIds2.themeSwatch16,
            ResourceIds2.themeSwatch17,
            ResourceIds2.themeSwatch18,
    };

    /**
     * Seven frame swatches. A swatch's position is stored as the frame index and indexes
     * WidgetResources.frameBackgrounds.
     */
    private static final int[] frameSwatchIds = {
            ResourceIds2.frameSwatch1,
            ResourceIds2.frameSwatch2,
            ResourceIds2.frameSwatch3,
            ResourceIds2.frameSwatch4,
            ResourceIds2.frameSwatch5,
            ResourceIds2.frameSwatch6,
            ResourceIds2.frameSwatch7,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in force before any window or view is
        // created.
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);

        // initLayout must run first: initServices looks up the banner views, and those exist only
        // after setContentView.
        initLayout();
        initServices();

        // Launch state 0 marks the very first launch. The purchase dialog is shown once, without
        // the hide option, and the state is then moved to 1 so it does not appear again.
        int launchState = PreferenceStore.getInstance().getLaunchState();
        if (launchState == 0) {
            showPurchaseDialog(false);
            PreferenceStore.getInstance().setLaunchState(1);
        }
        initReviewPrompt();

        //音量ボタンをメディアの音量にする。
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Only the intent action is handled here. The widget id and launch source are read later
        // in onResume.
        handleLaunchIntent(getIntent());

        PermissionUtils.requestNotificationPermission(this);
    }

    /**
     * Wires the text color overlay panel and highlights the current color. It is called each time
     * the text color menu item is chosen, so it rebuilds every listener against the current
     * appWidgetId.
     */
    private void setupPaletteGrid() {
            // Tapping the dimmed area around the palette closes the panel.
            findViewById(ResourceIds2.textColorSetting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePalettePanel();
                }
            });
        // The content area takes clicks with an empty handler so that taps on it do not fall
        // through to the outer panel and close it.
        findViewById(ResourceIds2.textColorSettingContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ダミー (貫通防止用)
            }
        });

        // Twenty color cells. A cell's position is the text color index saved per widget, and
        // applyTextColor maps that index through WidgetResources.textColors.
        final int[] cells = {
                ResourceIds2.colorCell1, ResourceIds2.colorCell2, ResourceIds2.colorCell3, ResourceIds2.colorCell4,
                ResourceIds2.colorCell5, ResourceIds2.colorCell6, ResourceIds2.colorCell7, ResourceIds2.colorCell8,
                ResourceIds2.colorCell9, ResourceIds2.colorCell10, ResourceIds2.colorCell11, ResourceIds2.colorCell12,
                ResourceIds2.colorCell13, ResourceIds2.colorCell14, ResourceIds2.colorCell15, ResourceIds2.colorCell16,
                ResourceIds2.colorCell17, ResourceIds2.colorCell18, ResourceIds2.colorCell19, ResourceIds2.colorCell20,
        };

        for (int i = 0; i < cells.length; ++i) {
            ImageView iv = findViewById(cells[i]);
            iv.setTag(i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is read before the new one is saved, so the previous cell's
                    // highlight can be cleared. Saving first would clear the highlight on the cell
                    // just tapped. Example: stored 3 and tapping cell 7 clears cell 3, highlights
                    // cell 7 and stores 7.
                    int newIndex = (int) v.getTag();
                    int oldIndex = PreferenceStore.getInstance().getTextColorIndex(appWidgetId);
                    ImageView old = findViewById(cells[oldIndex]);
                    old.setBackgroundColor(Color.parseColor("#00000000"));

                    v.setBackgroundColor(Color.parseColor("#bbbbbb"));
                    PreferenceStore.getInstance().setTextColorIndex(appWidgetId, newIndex);

                    applyTextColor(memoTextView);
                }
            });
        }

        // 現在の状態を反映
        int index = PreferenceStore.getInstance().getTextColorIndex(appWidgetId);
        // The stored index must be within 0 to 19, or this lookup throws an
        // ArrayIndexOutOfBoundsException.
        findViewById(cells[index]).setBackgroundColor(Color.parseColor("#bbbbbb"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After onNewIntent the fields already hold the newer intent's values, so this branch runs
        // only for the original launch.
        if (!newIntentReceived) {
            readWidgetIntent(getIntent());
        }

        // Redraws memo, energy, badges and gacha state each time the screen returns, which picks
        // up edits made in other activities and rewards earned while an ad was showing.
        refreshViews();

        AlarmScheduler.update(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The widget extras are read before the flag is set. The flag then stays true for the rest
        // of this activity's life.
        readWidgetIntent(intent);
        handleLaunchIntent(intent);
        newIntentReceived = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, so widget changes made in this screen reach the widget even if the
        // activity is not destroyed.
        sendWidgetRefreshBroadcast();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles only two actions: the upgrade notification, which records the launch source and
     * shows a non-cancelable dialog, and the local push bonus. Any other action, or a null intent,
     * does nothing.
     */
    private void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("action_upgrade_notify".equals(action)) {
                AnalyticsTracker.getInstance().setProperty("from_launch", "upgrade_notification");
                CancelableDialog.showNonCancelableDialog(this);
            } else if ("action_local_push_bouns".equals(action)) {
                // Defaults to a single-item bonus when the extra is missing.
                boolean isSingle = intent.getBooleanExtra("extra_key_is_single", true);
                grantPushBonus(isSingle);
            }
        }
    }

    /**
     * Sets the widget id, the big-widget flag and the analytics launch source. For a null intent
     * only the id is reset to 0, and the flag and source keep their old values.
     */
    private void readWidgetIntent(Intent intent) {
        if (intent == null) {
            appWidgetId = 0;
        } else {
            isBigWidget = intent.getBooleanExtra("is_big", false);
            Uri data = intent.getData();
            if (data != null) {
                // ContentUris.parseId reads the last path segment as a number, so a data URI
                // ending in the segment 17 selects widget 17.
                appWidgetId = (int) ContentUris.parseId(data);
            } else {
                appWidgetId = 0;
            }
            // Any widget id other than 0 is reported as a widget launch. Otherwise the action
            // decides between notification, local push and a plain icon launch.
            if (appWidgetId != 0) {
                AnalyticsTracker.getInstance().setProperty("from_launch", "widget");
            } else {
                String action = intent.getAction();
                if (TextUtils.equals(action, "action_launch_notification")) {
                    AnalyticsTracker.getInstance().setProperty("from_launch", "notification");
                } else if (TextUtils.equals(action, "action_local_push")) {
                    AnalyticsTracker.getInstance().setProperty("from_launch", "local_push_fullstar");
                } else {
                    AnalyticsTracker.getInstance().setProperty("from_launch", "icon");
                }
            }
        }
    }

    // リソースの初期化
    private void initLayout() {
        // From Android 15 the window is drawn edge to edge, so the root layout gets an insets
        // listener below that pads it clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        // Every findViewById call that follows depends on this content view already being set.
        setContentView(LayoutResources.activityMain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.rootLayout), MainActivity::applyWindowInsets);
        }

        // Order matters only in that all of these look up views of the layout set above.
        applyThemeBackgrounds();
        bindViews();
        bindMenuButtons();
        setupNewsBadge();
        setupPremiumPrompt();
    }

    /**
     * Applies the app-wide theme and frame chosen in the theme picker. The stored indexes must
     * fall within the WidgetResources arrays.
     */
    private void applyThemeBackgrounds() {
        int theme = PreferenceStore.getInstance().getThemeIndex();
        View rootView = findViewById(ResourceIds2.mainBackground);
        rootView.setBackgroundResource(WidgetResources.themeBackgrounds[theme]);

        int frame = PreferenceStore.getInstance().getFrameIndex();
        findViewById(ResourceIds2.frameBackground).setBackgroundResource(WidgetResources.frameBackgrounds[frame]);
    }

    private void bindViews() {
        backgroundImageView = findViewById(ResourceIds2.memoBackgroundImage);
        frameView = findViewById(ResourceIds2.memoFrameImage);
        memoTextView = findViewById(ResourceIds2.memoText);
        counterView = findViewById(ResourceIds2.remainingCountText);
        // appWidgetId is read when the tap happens, not when the listener is bound, so the editor
        // opens for the widget id current at that moment.
        findViewById(ResourceIds2.memoArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(getApplicationContext(), MemoEditActivity.class);
                intent.putExtra("extra_appwidget_id", appWidgetId);
                startActivity(intent);
            }
        });
    }

    private void bindMenuButtons() {
        // One listener instance serves all six buttons and switches on the clicked view's id.
        MenuClickListener listener = new MenuClickListener();
        findViewById(ResourceIds2.editButton).setOnClickListener(listener);
        findViewById(ResourceIds2.kisekaeButton).setOnClickListener(listener);
        findViewById(ResourceIds2.toolsButton).setOnClickListener(listener);
        findViewById(ResourceIds2.addWidgetButton).setOnClickListener(listener);
        findViewById(ResourceIds2.gameButton).setOnClickListener(listener);
        findViewById(ResourceIds2.gachaButton).setOnClickListener(listener);
    }

    /**
     * Shows the news badge only on Wednesdays, and only if it has not already been dismissed on a
     * day with the same day-of-year number.
     */
    private void setupNewsBadge() {
        Calendar now = Calendar.getInstance();
        final ImageView badge = findViewById(ResourceIds2.newsBadge);
        badge.setVisibility(View.GONE);
        if (Calendar.WEDNESDAY == now.get(Calendar.DAY_OF_WEEK)) {
            int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
            // Only the day-of-year is stored and compared, not the year.
            int prevDayOfYear = PreferenceStore.getInstance().getComicBadgeDay();
            if (prevDayOfYear != nowDayOfYear) {
                badge.setVisibility(View.VISIBLE);
            }

        }

        findViewById(ResourceIds2.infoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), InfoActivity.class);
                // Opening the info screen while the badge is visible dismisses the badge for today
                // and tells InfoActivity about it through the extra.
                if (badge.getVisibility() == View.VISIBLE) {
                    badge.setVisibility(View.GONE);

                    i.putExtra("extra_comic_badge", true);

                    Calendar now = Calendar.getInstance();
                    int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
                    PreferenceStore.getInstance().setComicBadgeDay(nowDayOfYear);
                } else {
                    i.putExtra("extra_comic_badge", false);
                }
                startActivity(i);
            }
        });

        findViewById(ResourceIds2.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // テーマピッカーを開く
                showThemePicker();
            }
        });
    }

    /**
     * Also called again from the purchase dialog after the user hides the prompt; in that case the
     * else branch hides the whole prompt layout at once.
     */
    private void setupPremiumPrompt() {
        if (PreferenceStore.getInstance().isPremiumPromptEnabled()) {
            TextView textView = findViewById(ResourceIds2.premiumText);
            textView.setText(StringResources.premiumLabel);
            findViewById(ResourceIds2.premiumButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound();
                    showPurchaseDialog(true);
                }
            });
        } else {
            findViewById(ResourceIds2.premiumLayout).setVisibility(View.GONE);
        }
    }

    private void initServices() {
        new StartupChecker(this).check();

        new NoticeManager().showNoticeIfNeeded(this);

        // The banner image and text views exist only after initLayout has set the content view.
        new ThemeLoader().load(this, findViewById(ResourceIds2.bannerImage), findViewById(ResourceIds2.bannerText));
    }

    private void initReviewPrompt() {
        ReviewPrompt.onLaunch(this);
    }

    /**
     * Keeps the view's own left and right padding and replaces the top and bottom padding with the
     * status bar and navigation bar heights. The insets are returned unchanged, so child views
     * still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        int left = view.getPaddingLeft();

        int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        int right = view.getPaddingRight();

        view.setPadding(left, top, right, bottom);
        return insets;
    }

    /**
     * updateEnergy must run before refreshGachaState, because getGachaStatus reads the energy that
     * updateEnergy has just recharged and saved.
     */
    private void refreshViews() {
        refreshMemoContent();

        updateEnergy();

        refreshBadgeVisibility();

        refreshGachaState();

        // Shows the reward notice after returning from a rewarded ad whose reward was granted.
        showAdRewardDialog();
    }

    /**
     * Returns 0 when at least one star is left, 1 when there are none and more than 3 hours
     * (10,800,000 ms) have passed since the last ad reward, and 2 when there are none and that
     * time has not yet passed. Example: energy 0 and a reward 2 hours ago gives 2.
     */
    private int getGachaStatus() {
        int energy = PreferenceStore.getInstance().getEnergy();
        if (energy == 0) {
            long currentTime = System.currentTimeMillis();
            long rewardTime = PreferenceStore.getInstance().getRewardTime();

            // The absolute difference means a reward time later than the current clock is measured
            // the same way as an earlier one.
            long diff = Math.abs(currentTime - rewardTime);
            if (diff > 10800000L) {
                // 時間になった
                return 1;
            } else {
                return 2;
            }
        }

        return 0;
    }

    private void refreshGachaState() {
        int status = getGachaStatus();
        // With stars left, the empty icon is shown, whose tag makes the gacha button spend a star.
        if (status == 0) {
            showGachaEmptyIcon();
        } else {
            // The waiting icon's tag makes the gacha button ignore taps until the ad load callback
            // switches the icon to ready, or back to empty on failure.
            showGachaWaitingIcon();
            RewardedAdManager.RewardedAdCallback rewardedAdCallback =
                    new RewardedAdManager.RewardedAdCallback() {
                        @Override
                        public void onAdFailed() {
                            showGachaEmptyIcon();
                        }
                        @Override
                        public void onAdLoaded() {
                            showGachaReadyIcon();
                        }
                    };
            // Status 1 (cooldown passed) loads the primary ad. Status 2 (still in cooldown) loads
            // the secondary ad.
            if (status == 1) {
                RewardedAdManager.getInstance().loadPrimaryRewardedAd(this, rewardedAdCallback);
            } else {
                RewardedAdManager.getInstance().loadSecondaryRewardedAd(this, rewardedAdCallback);
            }
        }
    }

    private void refreshBadgeVisibility() {
        if (PreferenceStore.getInstance().hasNewKisekae()) {
            findViewById(ResourceIds2.kisekaeBadge).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds2.kisekaeBadge).setVisibility(View.GONE);
        }
    }

    /**
     * Recharges one star per full 5 minutes (300,000 ms) since the last check, up to 4. The
     * leftover milliseconds are kept in restTime so partial progress carries over. Example: energy
     * 1, last check 12 minutes ago (720,000 ms), restTime 100,000 gives 820,000 ms, 2 stars
     * gained, energy 3, and a new restTime of 220,000.
     */
    private void updateEnergy() {
        long now = System.currentTimeMillis();

        int energy = PreferenceStore.getInstance().getEnergy();
        // At full energy no time builds up. restTime is cleared, so recharging starts from zero
        // once a star is spent.
        if (energy == 4) {
            // 時間計算は必要ない
            PreferenceStore.getInstance().setRestTime(0L);
        } else {
            // 時間計算が必要
            long last = PreferenceStore.getInstance().getLastChargeTime();
            long restTime = PreferenceStore.getInstance().getRestTime();
            long time = Math.abs(now - last) + restTime;

            int gained = (int) (time / 300000L);
            energy += gained;

            if (energy >= 4) {
                energy = 4;
                PreferenceStore.getInstance().setRestTime(0L);
            } else {
                long newRestTime = time % 300000L;
                PreferenceStore.getInstance().setRestTime(newRestTime);
            }

            PreferenceStore.getInstance().setEnergy(energy);
        }

        // Always stamped, so the next call measures only the time since this check. Any remainder
        // is held in restTime.
        PreferenceStore.getInstance().setLastChargeTime(now);

        updateStarIcons(energy);
    }

    private void sendWidgetRefreshBroadcast() {
        // Only widget launches broadcast. With id 0 there is no widget instance to refresh.
        if (appWidgetId != 0) {
            Intent widget = null;
            if (isBigWidget) {
                widget = new Intent(this, MemoWidgetProvider2.class);
            } else {
                widget = new Intent(this, MemoWidgetProvider.class);
            }
            // An explicit intent to the provider class carrying the widget id, so only that
            // provider and that instance are told the preferences changed.
            widget.setAction("action_pref_changed");
            widget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            sendBroadcast(widget);
        }
    }

    /**
     * Grants dress-up images from the bonus list. The list must hold exactly four ids; if it is
     * null or any other size, nothing is granted and no dialog appears.
     */
    private void grantPushBonus(boolean isSingle) {
        List<Integer> kisekaeList = BonusNotifier.getBonusList();
        if (isSingle) {
            // １枚だけ報酬
            if (kisekaeList != null && kisekaeList.size() == 4) {
                // A single bonus grants only the first id, even though four are provided.
                int id = kisekaeList.get(0);
                ImageResources.getInstance().setOwned(id, true);
                ImageResources.getInstance().setNew(id, true);

                // Raises the new-item flag that refreshBadgeVisibility turns into the visible
                // badge on the dress-up button.
                PreferenceStore.getInstance().setNewKisekae(true);

                showRewardDialog(kisekaeList, isSingle);
            }
        } else {
            // 4枚報酬
            if (kisekaeList != null && kisekaeList.size() == 4) {
                for (int id : kisekaeList) {
                    ImageResources.getInstance().setOwned(id, true);
                    ImageResources.getInstance().setNew(id, true);
                }

                PreferenceStore.getInstance().setNewKisekae(true);

                showRewardDialog(kisekaeList, isSingle);
            }
        }
    }

    /**
     * Builds the reward dialog from a single or a four-image layout. For the four-image layout the
     * list must hold at least four ids, which grantPushBonus ensures.
     */
    private void showRewardDialog(List<Integer> kisekaeList, boolean isSingle) {
        final CustomDialog dialog;
        View view;

        int type = PreferenceStore.getInstance().getBonusType();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (isSingle) {
            view = inflater.inflate(LayoutResources.dialogRewardSingle, null);
            ImageView imageView = view.findViewById(ResourceIds2.rewardImage1);
            imageView.setImageResource(ImageResources.getInstance().getImage(kisekaeList.get(0)));
        } else {
            // それぞれの絵を設定
            view = inflater.inflate(LayoutResources.dialogRewardMulti, null);
            ImageView imageView1 = view.findViewById(ResourceIds2.rewardImage1);
            imageView1.setImageResource(ImageResources.getInstance().getImage(kisekaeList.get(0)));
            ImageView imageView2 = view.findViewById(ResourceIds2.rewardImage2);
            imageView2.setImageResource(ImageResources.getInstance().getImage(kisekaeList.get(1)));
            ImageView imageView3 = view.findViewById(ResourceIds2.rewardImage3);
            imageView3.setImageResource(ImageResources.getInstance().getImage(kisekaeList.get(2)));
            ImageView imageView4 = view.findViewById(ResourceIds2.rewardImage4);
            imageView4.setImageResource(ImageResources.getInstance().getImage(kisekaeList.get(3)));
        }

        dialog = new CustomDialog(this);
        dialog.setCustomView(view);

        TextView title = view.findViewById(ResourceIds2.rewardTitle);
        // Bonus type 1 uses the main title, and every other type uses the alternate title.
        if (type == 1) {
            title.setText(StringResources.bonusTitle);
        } else {
            title.setText(StringResources.bonusTitleAlt);
        }

        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Offers to spend a star straight from the dialog. spendGachaTicket may show another
        // dialog, or open the gacha screen, before this dialog closes.
        view.findViewById(ResourceIds2.playGachaButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spendGachaTicket();
                dialog.cancel();
            }
        });

        // Only the two buttons close this dialog, so markShown below is reached after it has been
        // shown.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        BonusNotifier.markShown(type);
    }

    /**
     * A pending gacha reset takes priority: the flag is cleared and the reset notice is shown
     * without spending a star. Otherwise one star is spent if any remain (2 becomes 1, then the
     * gacha screen opens), or the no-ticket dialog is shown.
     */
    private void spendGachaTicket() {
        if (PreferenceStore.getInstance().isGachaResetPending()) {
            // ガチャフラグをリセット
            PreferenceStore.getInstance().setGachaResetPending(false);

            showGachaResetDialog();
        } else {
            int energy = PreferenceStore.getInstance().getEnergy();
            if (energy <= 0) {
                showTicketEmptyDialog();
            } else {
                --energy;
                PreferenceStore.getInstance().setEnergy(energy);
                // Updates the stars on screen at once instead of waiting for the next
                // refreshViews.
                updateStarIcons(energy);
                openGachaActivity();
            }
        }
    }

    private void openGachaActivity() {
        Intent intent = new Intent(getApplicationContext(), GachaActivity.class);
        startActivity(intent);
    }


    /**
     * Cannot be dismissed with back or an outside tap, so the close button is the only way out.
     */
    private void showGachaResetDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogGachaReset, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);
        dialog.setCancelable(false);
        dialog.show();
        // The listener is attached after show() but to the same inflated view, so it still takes
        // effect.
        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                playClickSound();
            }
        });
    }

    // ガチャポイントの残数
    private void updateStarIcons(int star) {
        // Shows as many of the four star icons as the energy value. Any value of 4 or more shows
        // all four, and negative values match no branch, so visibility stays as it was.
        final ImageView star1 = findViewById(ResourceIds2.star1);
        final ImageView star2 = findViewById(ResourceIds2.star2);
        final ImageView star3 = findViewById(ResourceIds2.star3);
        final ImageView star4 = findViewById(ResourceIds2.star4);
        if (star == 0) {
            star1.setVisibility(View.GONE);
            star2.setVisibility(View.GONE);
            star3.setVisibility(View.GONE);
            star4.setVisibility(View.GONE);
        } else if (star == 1) {
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.GONE);
            star3.setVisibility(View.GONE);
            star4.setVisibility(View.GONE);
        } else if (star == 2) {
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
            star3.setVisibility(View.GONE);
            star4.setVisibility(View.GONE);
        } else if (star == 3) {
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
            star3.setVisibility(View.VISIBLE);
            star4.setVisibility(View.GONE);
        } else if (star >= 4) {
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
            star3.setVisibility(View.VISIBLE);
            star4.setVisibility(View.VISIBLE);
        }
    }

    private void showGachaEmptyIcon() {
        final ImageView imageView = findViewById(ResourceIds2.gachaIcon);
        imageView.setImageResource(ResourceIds.gachaEmpty);
        // The tag records which icon is showing, and the gacha button reads it to decide whether
        // to show an ad, ignore the tap, or spend a star.
        imageView.setTag(ResourceIds.gachaEmpty);

        TextView tv = findViewById(ResourceIds2.gachaLabel);
        tv.setText(StringResources.gachaEmpty);
    }

    // 広告準備完了
    private void showGachaReadyIcon() {
        final ImageView imageView = findViewById(ResourceIds2.gachaIcon);
        // The label is left as the waiting text set just before, because only the icon changes
        // here.
        imageView.setImageResource(ResourceIds.gachaReady);
        imageView.setTag(ResourceIds.gachaReady);
    }

    private void showGachaWaitingIcon() {
        final ImageView imageView = findViewById(ResourceIds2.gachaIcon);
        imageView.setImageResource(ResourceIds.gachaWaiting);
        imageView.setTag(ResourceIds.gachaWaiting);

        TextView tv = findViewById(ResourceIds2.gachaLabel);
        tv.setText(StringResources.gachaWaiting);
    }

    private void showAdRewardDialog() {
        // The granted flag is cleared before the dialog is built, so the notice appears once per
        // reward even though refreshViews runs on every resume.
        if (RewardedAdManager.getInstance().isRewardGranted()) {
            RewardedAdManager.getInstance().resetReward();

            LayoutInflater inflater = LayoutInflater.from(this);
            final CustomDialog dialog = new CustomDialog(this);
            View view = inflater.inflate(LayoutResources.dialogMessage, null);
            dialog.setCustomView(view);

            TextView tvMainMsg = view.findViewById(ResourceIds2.messageText);
            tvMainMsg.setText(StringResources.rewardMessage);

            Button negativeButton = view.findViewById(ResourceIds2.negativeButton);
            negativeButton.setText(StringResources.close);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds the settings dialog: theme swatches, frame swatches, and sound, effect and reminder
     * toggles. Every choice is saved to preferences immediately, with no OK step, so closing the
     * dialog never discards anything.
     */
    private void showThemePicker() {
        View dialogView = LayoutInflater.from(this).inflate(LayoutResources.dialogSettings, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(dialogView);


        dialogView.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                dialog.cancel();
            }
        });

        // テーマ選択
        final ImageView[] themeViews = new ImageView[themeSwatchIds.length];

        for (int i = 0; i < themeViews.length; ++i) {
            themeViews[i] = dialogView.findViewById(themeSwatchIds[i]);
            themeViews[i].setTag(i);
            themeViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the color cells, the previously stored index is read before saving,
                    // so its highlight can be cleared. The main background changes immediately as
                    // well.
                    int lastIndex = PreferenceStore.getInstance().getThemeIndex();
                    themeViews[lastIndex].setBackgroundColor(Color.parseColor("#00000000"));

                    int index = (Integer) v.getTag();
                    PreferenceStore.getInstance().setThemeIndex(index);

                    findViewById(ResourceIds2.mainBackground).setBackgroundResource(WidgetResources.themeBackgrounds[index]);

                    themeViews[index].setBackgroundColor(Color.parseColor("#DDDDDD"));
                }
            });
        }

        // The stored theme index must be below 18, the number of swatches, or this lookup throws.
        int theme = PreferenceStore.getInstance().getThemeIndex();
        themeViews[theme].setBackgroundColor(Color.parseColor("#DDDDDD"));


        // 　フレーム選択
        final ImageView[] frameViews = new ImageView[frameSwatchIds.length];
        for (int i = 0; i < frameViews.length; ++i) {
            frameViews[i] = dialogView.findViewById(frameSwatchIds[i]);
            frameViews[i].setTag(i);
            frameViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = PreferenceStore.getInstance().getFrameIndex();
                    frameViews[lastIndex].setBackgroundColor(Color.parseColor("#00000000"));

                    int index = (Integer) v.getTag();
                    PreferenceStore.getInstance().setFrameIndex(index);

                    findViewById(ResourceIds2.frameBackground).setBackgroundResource(WidgetResources.frameBackgrounds[index]);

                    frameViews[index].setBackgroundColor(Color.parseColor("#DDDDDD"));
                }
            });
        }

        // The stored frame index must be below 7, the number of swatches.
        int frame = PreferenceStore.getInstance().getFrameIndex();
        frameViews[frame].setBackgroundColor(Color.parseColor("#DDDDDD"));

        // ON/OFF
        final ToggleButton soundToggle = dialogView.findViewById(ResourceIds2.soundToggle);
        soundToggle.setChecked(PreferenceStore.getInstance().isSoundEnabled());
        soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.getInstance().setSoundEnabled(isChecked);
            }
        });
        final ToggleButton effectToggle = dialogView.findViewById(ResourceIds2.effectToggle);
        effectToggle.setChecked(PreferenceStore.getInstance().isEffectEnabled());
        effectToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.getInstance().setEffectEnabled(isChecked);
            }
        });
        final ToggleButton reminderToggle = dialogView.findViewById(ResourceIds2.reminderToggle);
        // The toggle shows on only when both notifications and exact alarms are allowed, whatever
        // the saved preference says.
        if (PermissionUtils.canScheduleExactAlarms(this) && PermissionUtils.areNotificationsEnabled(getApplicationContext())) {
            reminderToggle.setChecked(PreferenceStore.getInstance().isReminderEnabled());
        } else {
            reminderToggle.setChecked(false);
        }
        reminderToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A missing permission shows the matching permission dialog (1 for notifications,
                // 2 for exact alarms) and forces the toggle back off without saving. The
                // preference changes only when both are granted.
                if (!PermissionUtils.areNotificationsEnabled(getApplicationContext())) {
                    PermissionUtils.showPermissionDialog(MainActivity.this, 1);
                    reminderToggle.setChecked(false);
                } else if (!PermissionUtils.canScheduleExactAlarms(MainActivity.this)) {
                    PermissionUtils.showPermissionDialog(MainActivity.this, 2);
                    reminderToggle.setChecked(false);
                } else {
                    PreferenceStore.getInstance().setReminderEnabled(isChecked);
                }
            }
        });

        dialog.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a back key press, an open palette panel is closed first, then an open opacity panel.
        // The event is consumed so the activity stays open. With neither panel visible, back
        // behaves normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getPalettePanelVisibility() == View.VISIBLE) {
                hidePalettePanel();
                return true;
            } else if (getAlphaPanelVisibility() == View.VISIBLE) {
                hideAlphaPanel();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * These panel helpers all work on the activity's own view tree. The dialog in showMenuDialog
     * has views with the same ids in its own tree, and those are different views.
     */
    private int getAlphaPanelVisibility() {
        return findViewById(ResourceIds2.alphaSetting).getVisibility();
    }

    private int getPalettePanelVisibility() {
        return findViewById(ResourceIds2.textColorSetting).getVisibility();
    }

    private void hideAlphaPanel() {
        findViewById(ResourceIds2.alphaSetting).setVisibility(View.GONE);
    }

    private void hidePalettePanel() {
        findViewById(ResourceIds2.textColorSetting).setVisibility(View.GONE);
    }

    private void showAlphaPanel() {
        findViewById(ResourceIds2.alphaSetting).setVisibility(View.VISIBLE);
    }

    private void showPalettePanel() {
        findViewById(ResourceIds2.textColorSetting).setVisibility(View.VISIBLE);
    }

    /**
     * Handles the bottom menu buttons by view id. Each branch plays the click sound before acting.
     */
    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds2.editButton) {
                playClickSound();
                showMemoEditDialog();
            } else if (id == ResourceIds2.kisekaeButton) {
                playClickSound();
                // Opening the dress-up screen clears both the visible badge and the stored
                // new-item flag.
                View kisekaeBadge = findViewById(ResourceIds2.kisekaeBadge);
                if (kisekaeBadge.getVisibility() == View.VISIBLE) {
                    kisekaeBadge.setVisibility(View.GONE);
                    PreferenceStore.getInstance().setNewKisekae(false);
                }
                Intent intent = new Intent(getApplicationContext(), MemoKisekaeActivity.class);
                intent.putExtra("extra_appwidget_id", appWidgetId);
                startActivity(intent);
            } else if (id == ResourceIds2.gachaButton) {
                playClickSound();
                AnalyticsTracker.getInstance().sendEvent("button", "gacha");

                // A missing tag counts as 0, which matches neither the ready nor the waiting
                // resource, so the tap spends a star.
                View iv = findViewById(ResourceIds2.gachaIcon);
                Object tag = iv.getTag();
                int state = 0;
                if (tag != null) {
                    state = (int) tag;
                }

                if (state == ResourceIds.gachaReady) {
                    RewardedAdManager.getInstance().showRewardedAd(
                            MainActivity.this,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Runs when the ad grants its reward. It marks the reward for
                                    // the notice shown on the next resume, refills energy to 4,
                                    // and starts the 3-hour cooldown that getGachaStatus checks.
                                    RewardedAdManager.getInstance().markRewardGranted();
                                    PreferenceStore.getInstance().setEnergy(4);
                                    PreferenceStore.getInstance().setRewardTime(System.currentTimeMillis());
                                    if (PreferenceStore.getInstance().isSoundEnabled()) {
                                        SoundManager.getInstance().playFourthSound(getApplicationContext());
                                    }
                                }
                            });
                } else if (state == ResourceIds.gachaWaiting) {
                    // 前と同じ状態で準備中なので何もしない
                } else {
                    spendGachaTicket();
                }
            } else if (id == ResourceIds2.toolsButton) {
                playClickSound();
                AnalyticsTracker.getInstance().sendEvent("button", "tools");
                showMenuDialog();
            } else if (id == ResourceIds2.gameButton) {
                playClickSound();
                AnalyticsTracker.getInstance().sendEvent("button", "game");
                ColorResolver.launchGame(MainActivity.this);
            } else if (id == ResourceIds2.addWidgetButton) {
                playClickSound();
                ArtsPinAppWidgetUtils.requestPinWidget(MainActivity.this);
            }
        }
    }

    /**
     * Lets the user pick one of four display sizes for the current widget. The choice is held in
     * displayMode and saved only when OK is tapped.
     */
    private void showDisplayModeDialog() {
        displayMode = PreferenceStore.getInstance().getDisplayMode(appWidgetId);

        View displayModeView = LayoutInflater.from(this).inflate(LayoutResources.dialogDisplayMode, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(displayModeView);

        RadioGroup radioGroup = displayModeView.findViewById(ResourceIds2.displayModeGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The first callback comes from the setChecked call below that selects the saved mode,
            // so the click sound is skipped for it. If the saved mode is outside 0 to 3, nothing
            // is preselected and the user's first tap is the silent one.
            private boolean first = true;
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if( first ) {
                    first = false;
                } else {
                    playClickSound();
                }

                if (checkedId == ResourceIds2.displayModeLarge) {
                    displayMode = 0;
                } else if (checkedId == ResourceIds2.displayModeDefault) {
                    displayMode = 1;
                } else if (checkedId == ResourceIds2.displayModeMini) {
                    displayMode = 2;
                } else if (checkedId == ResourceIds2.displayModeNone) {
                    displayMode = 3;
                }
            }
        });
        if (displayMode == 0) {
            RadioButton button = displayModeView.findViewById(ResourceIds2.displayModeLarge);
            button.setChecked(true);
        } else if (displayMode == 1) {
            RadioButton button = displayModeView.findViewById(ResourceIds2.displayModeDefault);
            button.setChecked(true);
        } else if (displayMode == 2) {
            RadioButton button = displayModeView.findViewById(ResourceIds2.displayModeMini);
            button.setChecked(true);
        } else if (displayMode == 3) {
            RadioButton button = displayModeView.findViewById(ResourceIds2.displayModeNone);
            button.setChecked(true);
        }

        displayModeView.findViewById(ResourceIds2.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                playClickSound();
                PreferenceStore.getInstance().setDisplayMode(appWidgetId, displayMode);

                refreshMemoContent();

                //ステータスバーメモが有効の場合、再度スケジューリングを行う
                if (appWidgetId == 0 && PreferenceStore.getInstance().isStatusBarEnabled()) {
                    AlarmScheduler.start(getApplicationContext());
                }
            }
        });

        displayModeView.findViewById(ResourceIds2.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel saves nothing. The changed field is overwritten from preferences the next
                // time the dialog opens.
                dialog.cancel();
                playClickSound();
            }
        });

        dialog.show();
    }


    /**
     * Opens the in-place memo editor. memoEditText is kept in a field so that onActivityResult can
     * insert recognised speech into it while the dialog is open.
     */
    private void showMemoEditDialog() {
        View memoEditView = LayoutInflater.from(this).inflate(LayoutResources.dialogMemoEdit, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(memoEditView);
        dialog.setCanceledOnTouchOutside(false);

        //初期テキストの設定
        final String text = PreferenceStore.getInstance().getMemoText(appWidgetId);
        final TextView label = memoEditView.findViewById(ResourceIds2.remainingCountText);
        // Counts down from a 10,000-character allowance. Example: a 250-character memo shows 9750.
        label.setText(String.format(getString(StringResources.remainingCount), 10000 - text.length()));

        memoEditText = memoEditView.findViewById(ResourceIds2.memoEdit);
        memoEditText.setText(text);
        memoEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                final String text = memoEditText.getText().toString();
                label.setText(String.format(getString(StringResources.remainingCount), 10000 - text.length()));
            }
        });

        memoEditView.findViewById(ResourceIds2.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                final String str = memoEditText.getText().toString();
                // Saves the text for the current widget and closes the dialog before redrawing, so
                // the main view shows the saved text straight away.
                PreferenceStore.getInstance().setMemoText(appWidgetId, str);
                dialog.cancel();
                refreshMemoContent();

                //ステータスバーメモが有効の場合、再度スケジューリングを行う
                if (appWidgetId == 0 && PreferenceStore.getInstance().isStatusBarEnabled()) {
                    AlarmScheduler.start(getApplicationContext());
                }
            }
        });
        memoEditView.findViewById(ResourceIds2.voiceInputButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(StringResources.speechPrompt));
                    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                    // Request code 1480 is what onActivityResult matches to pick out this speech
                    // result. Only one result is asked for.
                    startActivityForResult(intent, 1480);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this,
                            getString(StringResources.speechNotSupported),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        memoEditView.findViewById(ResourceIds2.clearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                memoEditText.setText("");
            }
        });

        // ダイアログを表示
        dialog.show();
        // The keyboard is requested 100 ms after show(), giving the dialog's window time to appear
        // first. The cursor goes to the end of the text loaded when the dialog opened.
        UiDelay.runDelayed(new UiDelay.DelayedAction() {
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(memoEditText, 0);
                memoEditText.setSelection(text.length());
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the speech request is handled here. All results are joined into one string, though
        // just one is requested.
        if (requestCode == 1480) {
            if (resultCode == RESULT_OK) {
                StringBuilder sb = new StringBuilder();
                ArrayList<String> textMatchList = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                int len = textMatchList.size();
                for (int i = 0; i < len; ++i) {
                    String str = textMatchList.get(i);
                    sb.append(str);
                }
                if (memoEditText != null) {
                    String src = memoEditText.getText().toString();
                    String inserted = sb.toString();
                    // The cursor position is taken now, and the text is rebuilt 50 ms later.
                    // Example: text "abcd" with the cursor at 2 and the result "XY" becomes
                    // "abXYcd" with the cursor at 4.
                    int cursor = memoEditText.getSelectionStart();
                    UiDelay.runDelayed(new UiDelay.DelayedAction() {
                        @Override
                        public void run() {

                            String head = "";
                            String tail = "";
                            // With no selection (-1), head and tail stay empty, so the recognised
                            // text replaces the whole field.
                            if (cursor != -1) {
                                head = src.substring(0, cursor);
                                tail = src.substring(cursor, src.length());
                            }

                            StringBuilder merge = new StringBuilder();
                            merge.append(head).append(inserted);
                            String str = merge.toString() + tail;
                            memoEditText.setText(str);
                            memoEditText.setSelection(merge.length());
                        }
                    }, 50);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the tools dialog. The status-bar memo toggle appears only for the app's own memo (id
     * 0); for a widget its row is hidden.
     */
    private void showMenuDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogTools, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);

        if (appWidgetId != 0) {
            view.findViewById(ResourceIds2.statusBarLayout).setVisibility(View.GONE);
        } else {
            final ToggleButton statusBarButton = view.findViewById(ResourceIds2.statusBarToggle);

            // As with the reminder toggle, the switch shows on only while notifications are
            // allowed.
            if (PermissionUtils.areNotificationsEnabled(getApplicationContext())) {
                statusBarButton.setChecked(PreferenceStore.getInstance().isStatusBarEnabled());
            } else {
                statusBarButton.setChecked(false);
            }
            statusBarButton.setOnCheckedChangeListener(

                    new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!PermissionUtils.areNotificationsEnabled(getApplicationContext())) {

                                PermissionUtils.showPermissionDialog(MainActivity.this, 1);
                                statusBarButton.setChecked(false);
                            } else {
                                // Turning the switch on starts the alarm scheduling, and turning
                                // it off stops it. Both are logged to analytics.
                                PreferenceStore.getInstance().setStatusBarEnabled(isChecked);
                                if (isChecked) {
                                    AlarmScheduler.start(getApplicationContext());
                                    AnalyticsTracker.getInstance().sendEvent("button", "statusbar_on");
                                } else {
                                    AlarmScheduler.stop(getApplicationContext());
                                    AnalyticsTracker.getInstance().sendEvent("button", "statusbar_off");
                                }
                            }
                        }
                    }

            );
        }
        //壁紙変更
        view.findViewById(ResourceIds2.wallpaperButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // The dialog closes right after the requester starts. The listener later clears
                // the wallpaper, then reapplies it if one was applied, and re-evaluates date
                // visibility afterwards.
                PermissionRequester requester = new PermissionRequester(MainActivity.this, appWidgetId);
                requester.start(new PermissionRequester.Listener() {

                    public void onCancel() {
                    }


                    public void onSelected(boolean applied) {
                        if (applied) {
                            WidgetUpdater.clearWallpaper(getApplicationContext(), appWidgetId);
                            WidgetUpdater.applyWallpaper(getApplicationContext(), appWidgetId);
                        } else {
                            WidgetUpdater.clearWallpaper(getApplicationContext(), appWidgetId);
                        }

                        refreshCalendarVisibility();
                    }
                });
                dialog.cancel();
            }
        });

        //クリップボードにコピー
        view.findViewById(ResourceIds2.copyButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Copies the saved memo text, not text from any open editor.
                String str = PreferenceStore.getInstance().getMemoText(appWidgetId);
                ClipData.Item item = new ClipData.Item(str);
                ClipData data = new ClipData(new ClipDescription("text_data", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}), item);
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(data);

                Toast.makeText(getApplicationContext(), StringResources.copied, Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        //その他のアプリへ共有
        view.findViewById(ResourceIds2.shareButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                String str = PreferenceStore.getInstance().getMemoText(appWidgetId);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, str);
                // With no app to share to, the exception is swallowed and the dialog simply
                // closes.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 何も起こらない
                }
                dialog.cancel();
            }
        });

        //表示設定
        view.findViewById(ResourceIds2.displaySettingButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // The display mode dialog opens only once the reviewed flag is set. Until then the
                // rate dialog is shown, and its later path sets that flag.
                if (PreferenceStore.getInstance().isReviewed()) {
                    showDisplayModeDialog();
                } else {
                    showRateDialog();
                }
                dialog.cancel();
            }
        });

        //背景の透明度
        view.findViewById(ResourceIds2.alphaSetting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Listeners and the current value are set up before the panel is shown, so it
                // opens showing the stored opacity.
                setupAlphaControls();
                showAlphaPanel();
                dialog.cancel();
            }
        });

        //文字色
        view.findViewById(ResourceIds2.textColorSetting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                setupPaletteGrid();
                showPalettePanel();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    private void applyTextColor(TextView tv) {
        // Two lookups: the stored palette index picks an entry in WidgetResources.textColors, and
        // ColorResolver turns that entry into the actual color.
        int index = PreferenceStore.getInstance().getTextColorIndex(appWidgetId);
        index = WidgetResources.textColors[index];
        int color = ColorResolver.getColor(getApplicationContext(), index);
        tv.setTextColor(color);
    }

    private void applyBackgroundImage(int backgroundIndex) {
        // The stored background type must fall within ImageResources.backgrounds.
        backgroundImageView.setBackgroundResource(ImageResources.backgrounds[backgroundIndex]);
    }

    private void applyMemoFrame(int frameIndex) {
        frameView.setBackgroundResource(ImageResources.frames[frameIndex]);
    }

    private void applyBackgroundAlpha(ImageView iv) {
        int alphaLevel = PreferenceStore.getInstance().getAlpha(appWidgetId);
        // Opacity is stored as a percentage: 100 gives 1.0 and 30 gives 0.3.
        iv.setAlpha(alphaLevel / 100f);
    }

    /**
     * Shows or hides the date icon and text together, and refreshes the text only when it is
     * shown.
     */
    private void refreshCalendarVisibility() {
        boolean showCalendar = PreferenceStore.getInstance().isDateVisible(appWidgetId);
        if (showCalendar) {
            findViewById(ResourceIds2.dateIcon).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.dateText).setVisibility(View.VISIBLE);
            updateDateText();
        } else {
            findViewById(ResourceIds2.dateIcon).setVisibility(View.GONE);
            findViewById(ResourceIds2.dateText).setVisibility(View.GONE);
        }
    }

    private void updateDateText() {
        // Builds a date pattern in the device's day, month and year order. Example: the order y,
        // M, d yields "yyyy/MM/dd/"; the trailing slash is removed and "  k:mm" added, giving
        // "yyyy/MM/dd  k:mm" with a 1 to 24 hour. An empty order gives only the time part.
        char[] fmt = DateFormat.getDateFormatOrder(getApplicationContext());
        int len = fmt.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; ++i) {
            char abbrev = fmt[i];
            if ('y' == abbrev) {
                sb.append("yyyy/");
            } else if ('M' == abbrev) {
                sb.append("MM/");
            } else if ('d' == abbrev) {
                sb.append("dd/");
            }
        }
        int index = sb.lastIndexOf("/");
        if (index != -1 && index < sb.length()) {
            sb.deleteCharAt(index);
        }
        sb.append("  k:mm");
        // Formats the saved update time of this widget, not the current time.
        String str = (String) DateFormat.format(sb.toString(), PreferenceStore.getInstance().getUpdateTime(appWidgetId));
        TextView tv = findViewById(ResourceIds2.dateText);
        tv.setText(str);
    }

    /**
     * Redraws the memo preview from the stored settings of the current widget. Display mode 0
     * gives 17sp over 4 lines, 1 gives 14sp over 5, 2 gives 12sp over 6, and any other value gives
     * 22sp over 3.
     */
    private void refreshMemoContent() {
        int frameType = PreferenceStore.getInstance().getFrameType(appWidgetId);
        int backgroundType = PreferenceStore.getInstance().getBackgroundType(appWidgetId);
        int mode = PreferenceStore.getInstance().getDisplayMode(appWidgetId);

        String text = PreferenceStore.getInstance().getMemoText(appWidgetId);

        float textSize;
        int line;
        if (mode == 0) {
            textSize = 17F;
            line = 4;
        } else if (mode == 1) {
            textSize = 14F;
            line = 5;
        } else if (mode == 2) {
            textSize = 12F;
            line = 6;
        } else {
            textSize = 22F;
            line = 3;
        }

        memoTextView.setText(text);
        memoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        memoTextView.setLines(line);

        // Uses the same 10,000-character allowance as the editor, so both counters agree.
        counterView.setText(String.format(getString(StringResources.remainingCount), 10000 - text.length()));

        applyTextColor(memoTextView);
        applyBackgroundImage(backgroundType);
        applyMemoFrame(frameType);

        refreshCalendarVisibility();
        // The opacity is applied only to the background image, so the text and frame stay fully
        // opaque.
        applyBackgroundAlpha(backgroundImageView);
    }

    /**
     * Wires the opacity overlay panel. The seek bar starts at 0, which stands for 30 percent, so
     * the stored level is shifted by 30 both ways. Example: stored 70 sets progress 40, and
     * dragging to 55 stores 85.
     */
    private void setupAlphaControls() {
        // Here the id resolves in the activity's layout, so tapping the dimmed area outside the
        // panel closes it.
        findViewById(ResourceIds2.alphaSetting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideAlphaPanel();
            }
        });

        // Takes taps on the panel body so that they do not reach the outer area and close the
        // panel.
        findViewById(ResourceIds2.alphaSettingContent).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //何も起こらない
            }
        });

        int alphaLevel = PreferenceStore.getInstance().getAlpha(appWidgetId);
        final TextView label = findViewById(ResourceIds2.alphaLabel);
        label.setText(String.format(getString(StringResources.alphaFormat), alphaLevel));

        SeekBar seek = findViewById(ResourceIds2.alphaSeekBar);
        seek.setProgress(alphaLevel - 30);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // シークバーの値は30からの差分
                int resultVal = progress + 30;
                label.setText(String.format(getString(StringResources.alphaFormat), resultVal));


                // Saved on every progress change, not only when dragging ends, so the preview and
                // preferences change together.
                PreferenceStore.getInstance().setAlpha(appWidgetId, resultVal);

                applyBackgroundAlpha(backgroundImageView);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
    }

    private void showRateDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(LayoutResources.dialogReview, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);
        // Opens the app's store listing. A device with nothing to handle it ignores the tap
        // silently. This path leaves the reviewed flag unset.
        view.findViewById(ResourceIds2.reviewButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                dialog.cancel();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
        });
        view.findViewById(ResourceIds2.laterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                dialog.cancel();
                // The later button is the only place that sets the reviewed flag, which unlocks
                // the display mode dialog.
                PreferenceStore.getInstance().setReviewed(true);

                showReviewThanksDialog();
            }
        });

        dialog.show();
    }

    private void showTicketEmptyDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogNoTicket, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);
        dialog.show();

        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                playClickSound();
            }
        });
    }

    private void showPremiumDetailDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogPremiumDetail, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);
        dialog.show();

        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                dialog.cancel();
            }
        });
    }

    /**
     * Shows the premium offer and cannot be cancelled with back or an outside tap. The hide-prompt
     * option appears only when the dialog is opened from the premium button; it stays hidden on
     * the first launch.
     */
    private void showPurchaseDialog(boolean showHideOption) {
        final CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogPremium, null);
        dialog.setCustomView(view);
        dialog.setCancelable(false);

        if (showHideOption) {
            view.findViewById(ResourceIds2.hideOptionLayout).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds2.hideOptionText).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ResourceIds2.hideOptionLayout).setVisibility(View.GONE);
            view.findViewById(ResourceIds2.hideOptionText).setVisibility(View.GONE);
        }

        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleButton toggle = view.findViewById(ResourceIds2.hideToggle);
                // When the hide toggle is checked, closing turns the prompt off for good, and
                // setupPremiumPrompt then hides the prompt layout at once.
                if (toggle.isChecked()) {
                    PreferenceStore.getInstance().setPremiumPromptEnabled(false);
                    setupPremiumPrompt();
                }
                dialog.cancel();
            }
        });
        view.findViewById(ResourceIds2.detailButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail dialog on top, leaving this dialog open underneath.
                showPremiumDetailDialog();
            }
        });

        dialog.show();
    }

    private void showReviewThanksDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutResources.dialogReviewThanks, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(view);
        dialog.setCancelable(false);

        view.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Closing the thanks dialog leads straight into the display mode dialog, which the
                // reviewed flag set just before has now unlocked.
                showDisplayModeDialog();
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
