/*
 * Wraps the app's one SharedPreferences file, "memo_prefs", in a process-wide singleton that init
 * creates and getInstance hands out. Per-widget settings live under a prefix followed by the
 * widget id, while gacha, bonus, theme, toggle and launch state use fixed keys. Many getters are
 * aliases that read the same key, so a write through one setter is seen by all its aliases. Every
 * write goes through apply, so later reads in the same process see it at once while the disk write
 * happens in the background.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences. Per-widget keys end in the widget id, e.g.
 * "memo_text_0" for the app's own memo. Where the callers read one value under several names, all
 * the names use the same key.
 */
public class PreferenceStore {

    /**
     * Null until init runs; getInstance never creates it, so anything that reads preferences
     * before MemoApplication.onCreate gets null back.
     */
    private static PreferenceStore instance;

    // Per-widget key prefixes.
    private static final String MEMO = "memo_text_", TIME = "memo_time_", MODE = "display_mode_",
            STYLE = "style_index_", BACKGROUND = "background_index_", COLOR = "text_color_",
            ALPHA = "alpha_", DATE = "date_visible_", DIRTY = "widget_dirty_";

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // A private-mode file: only this app's own code can read or write it.
        prefs = context.getSharedPreferences("memo_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Called once from MemoApplication.onCreate, before any getInstance.
     */
    public static synchronized void init(Context context) {
        // Takes the application context, so the long-lived singleton holds no reference to an
        // activity.
        instance = new PreferenceStore(context.getApplicationContext());
    }

    /**
     * Synchronized like init, so a thread that reads the instance sees the one another thread's
     * init stored.
     */
    public static synchronized PreferenceStore getInstance() {
        return instance;
    }

    /**
     * Raw-key access used by other classes for their own keys, such as "image_owned_" + id in
     * ImageResources and "bonus_list" in BonusNotifier.
     */
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    /**
     * Private: outside code reaches boolean keys only through the named accessors below.
     */
    private boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    private void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    /**
     * Drops prefix + id for each prefix in a single edit. For example, remove(3, MEMO, TIME)
     * removes "memo_text_3" and "memo_time_3" with one apply.
     */
    private void remove(int id, String... prefixes) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String prefix : prefixes) {
            editor.remove(prefix + id);
        }
        editor.apply();
    }

    // Memo text ("" when none) and the time it was last stored.
    public String getMemoText(int id) { return prefs.getString(MEMO + id, ""); }
    /**
     * Reads the same key as getMemoText.
     */
    public String getWidgetText(int id) { return getMemoText(id); }
    /**
     * The text and its timestamp go into one edit and are stored together.
     */
    public void setMemoText(int id, String text) { prefs.edit().putString(MEMO + id, text).putLong(TIME + id, System.currentTimeMillis()).apply(); }
    public void saveMemo(int id, String text) { setMemoText(id, text); }
    /**
     * 0 when no text was ever stored for this id.
     */
    public long getUpdateTime(int id) { return getLong(TIME + id, 0); }

    // Display mode 0..3: text size and lines in the app, layout of the widget.
    public int getDisplayMode(int id) { return getInt(MODE + id, 1); }
    /**
     * getFontLevel and getLayoutMode both return the stored display mode, which defaults to 1;
     * setDisplayMode changes all three.
     */
    public int getFontLevel(int id) { return getDisplayMode(id); }
    public int getLayoutMode(int id) { return getDisplayMode(id); }
    public void setDisplayMode(int id, int mode) { putInt(MODE + id, mode); }

    // Style (memo frame) index.
    public int getStyleIndex(int id) { return getInt(STYLE + id, 0); }
    /**
     * Both aliases read the style index, which defaults to 0.
     */
    public int getFrameType(int id) { return getStyleIndex(id); }
    public int getFrameIndex(int id) { return getStyleIndex(id); }
    public void setStyleIndex(int id, int index) { putInt(STYLE + id, index); }

    public int getBackgroundIndex(int id) { return getInt(BACKGROUND + id, 0); }
    public int getBackgroundType(int id) { return getBackgroundIndex(id); }
    public void setBackgroundIndex(int id, int index) { putInt(BACKGROUND + id, index); }

    // Text colour index 0..19.
    public int getTextColorIndex(int id) { return getInt(COLOR + id, 0); }
    /**
     * Per widget; the no-argument getColorIndex further down reads the separate key "color_index".
     */
    public int getColorIndex(int id) { return getTextColorIndex(id); }
    public void setTextColorIndex(int id, int index) { putInt(COLOR + id, index); }

    // Background alpha in percent.
    public int getAlpha(int id) { return getInt(ALPHA + id, 100); }
    /**
     * The default of 100 applies to any widget that never had its alpha set.
     */
    public int getAlphaPercent(int id) { return getAlpha(id); }
    public void setAlpha(int id, int percent) { putInt(ALPHA + id, percent); }

    public boolean isDateVisible(int id) { return getBoolean(DATE + id, false); }
    /**
     * Reads the date flag that WidgetUpdater turns on with the memo wallpaper and off when it is
     * cleared.
     */
    public boolean isWidgetVisible(int id) { return isDateVisible(id); }
    public void setDateVisible(int id, boolean visible) { putBoolean(DATE + id, visible); }

    /**
     * Turned on by WidgetUpdater.refreshWidget and off by clearWidgetData.
     */
    public void setWidgetDirty(int id, boolean dirty) { putBoolean(DIRTY + id, dirty); }

    // Removing a widget calls every clear below, which together remove all its keys.
    public void clearText(int id) { remove(id, MEMO, TIME); }
    public void clearTextSize(int id) { remove(id, MODE); }
    /**
     * Clears the same key as clearTextSize; removing a key that is already gone does nothing.
     */
    public void clearLayout(int id) { remove(id, MODE); }
    /**
     * Removes both the style index and the text colour index.
     */
    public void clearFrameColor(int id) { remove(id, STYLE, COLOR); }
    public void clearBackground(int id) { remove(id, BACKGROUND); }
    public void clearAlpha(int id) { remove(id, ALPHA); }
    public void clearVisible(int id) { remove(id, DATE); }
    public void clearWidgetMode(int id) { remove(id, DIRTY); }
    /** No star count is stored per widget, so there is nothing to remove. */
    public void clearStarCount(int id) { }

    // Gacha energy (0..4), its refill clock and the rewarded ad.
    public int getEnergy() { return getInt("energy", 4); }
    /**
     * Energy starts full at 4 when nothing is stored.
     */
    public void setEnergy(int energy) { putInt("energy", energy); }
    /**
     * 0 until a charge time is first stored.
     */
    public long getLastChargeTime() { return getLong("last_charge_time", 0); }
    public void setLastChargeTime(long time) { putLong("last_charge_time", time); }
    public long getRestTime() { return getLong("rest_time", 0); }
    public void setRestTime(long time) { putLong("rest_time", time); }
    public long getRewardTime() { return getLong("reward_time", 0); }
    public void setRewardTime(long time) { putLong("reward_time", time); }
    public void setRewardClaimed(boolean claimed) { putBoolean("reward_claimed", claimed); }
    public boolean isGachaResetPending() { return getBoolean("gacha_reset_pending", false); }
    public void setGachaResetPending(boolean pending) { putBoolean("gacha_reset_pending", pending); }
    public boolean hasNewKisekae() { return getBoolean("new_kisekae", false); }
    public void setNewKisekae(boolean isNew) { putBoolean("new_kisekae", isNew); }
    /**
     * Defaults to 0, so BonusNotifier's first bonus is type 1, after which it switches between 1
     * and 4.
     */
    public int getBonusType() { return getInt("bonus_type", 0); }
    public void setBonusType(int type) { putInt("bonus_type", type); }

    // Main screen theme and frame swatches, the dress-up screen's colours, the live wallpaper.
    public int getThemeIndex() { return getInt("theme_index", 0); }
    public void setThemeIndex(int index) { putInt("theme_index", index); }
    /**
     * Main-screen frame swatch under the fixed key "frame_index"; the per-widget
     * getFrameIndex(int) reads a different key.
     */
    public int getFrameIndex() { return getInt("frame_index", 0); }
    public void setFrameIndex(int index) { putInt("frame_index", index); }
    public int getColorIndex() { return getInt("color_index", 0); }
    public int getBackgroundColorIndex() { return getInt("background_color_index", 0); }
    public int getWallpaperIndex() { return getInt("wallpaper_index", 0); }
    public void setWallpaperIndex(int index) { putInt("wallpaper_index", index); }

    // Toggles. The status-bar memo is also the alarm; the reminder is the local push.
    public boolean isSoundEnabled() { return getBoolean("sound", true); }
    public void setSoundEnabled(boolean on) { putBoolean("sound", on); }
    public boolean isEffectEnabled() { return getBoolean("effect", true); }
    public void setEffectEnabled(boolean on) { putBoolean("effect", on); }
    /**
     * Off by default, so AlarmScheduler.update shows nothing until this is turned on.
     */
    public boolean isStatusBarEnabled() { return getBoolean("status_bar", false); }
    /**
     * The alarm toggle and the status-bar memo share one key.
     */
    public boolean isAlarmEnabled() { return isStatusBarEnabled(); }
    public void setStatusBarEnabled(boolean on) { putBoolean("status_bar", on); }
    public boolean isReminderEnabled() { return getBoolean("reminder", false); }
    /**
     * The local push toggle reads the reminder key.
     */
    public boolean isLocalPushEnabled() { return isReminderEnabled(); }
    public void setReminderEnabled(boolean on) { putBoolean("reminder", on); }
    /**
     * On by default.
     */
    public boolean isPremiumPromptEnabled() { return getBoolean("premium_prompt", true); }
    public void setPremiumPromptEnabled(boolean on) { putBoolean("premium_prompt", on); }

    // Launch state (0 = first run), review, badges, last open time.
    public int getLaunchState() { return getInt("launch_state", 0); }
    /**
     * 0 means first run.
     */
    public void setLaunchState(int state) { putInt("launch_state", state); }
    public boolean isReviewed() { return getBoolean("reviewed", false); }
    public void setReviewed(boolean reviewed) { putBoolean("reviewed", reviewed); }
    /**
     * Defaults to 0.
     */
    public int getComicBadgeDay() { return getInt("comic_badge_day", 0); }
    public void setComicBadgeDay(int day) { putInt("comic_badge_day", day); }
    /**
     * 0 means the app has no recorded open time.
     */
    public long getLastOpenTime() { return getLong("last_open_time", 0); }
    public void setLastOpenTime(long time) { putLong("last_open_time", time); }
}
