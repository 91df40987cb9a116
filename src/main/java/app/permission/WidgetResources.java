package app.permission;

import android.net.Uri;

import org.garvivo.android.sunaomemo.R;

/**
 * Colour resources of the main screen, the dress-up screen and the home-screen widgets, and the
 * widget data Uri.
 */
public abstract class WidgetResources {
    /**
     * Main screen backgrounds, one per theme swatch (themeSwatch1 to 18).
     */
    public static int[] themeBackgrounds = {
            R.color.theme_1, R.color.theme_2, R.color.theme_3, R.color.theme_4, R.color.theme_5,
            R.color.theme_6, R.color.theme_7, R.color.theme_8, R.color.theme_9, R.color.theme_10,
            R.color.theme_11, R.color.theme_12, R.color.theme_13, R.color.theme_14,
            R.color.theme_15, R.color.theme_16, R.color.theme_17, R.color.theme_18};
    /**
     * Memo frame backgrounds, one per frame swatch (frameSwatch1 to 7).
     */
    public static int[] frameBackgrounds = {
            R.color.frame_1, R.color.frame_2, R.color.frame_3, R.color.frame_4, R.color.frame_5,
            R.color.frame_6, R.color.frame_7};
    /**
     * The 20 text colours in the palette's cell order (colorCell1 to colorCell20).
     */
    public static int[] textColors = {
            R.color.text_color_1, R.color.text_color_2, R.color.text_color_3, R.color.text_color_4,
            R.color.text_color_5, R.color.text_color_6, R.color.text_color_7, R.color.text_color_8,
            R.color.text_color_9, R.color.text_color_10, R.color.text_color_11,
            R.color.text_color_12, R.color.text_color_13, R.color.text_color_14,
            R.color.text_color_15, R.color.text_color_16, R.color.text_color_17,
            R.color.text_color_18, R.color.text_color_19, R.color.text_color_20};
    /**
     * The same array as textColors, read by the widget providers.
     */
    public static int[] COLOR_IDS = textColors;
    /**
     * Backgrounds of the dress-up screen's style panel.
     */
    public static int[] MEMO_COLORS = {R.color.panel_1, R.color.panel_2};
    /**
     * Backgrounds of the dress-up screen's background panel.
     */
    public static int[] BG_COLORS = {R.color.panel_3, R.color.panel_4};
    /**
     * Widget data Uri: the providers append the widget id, and MainActivity reads it back with
     * ContentUris.parseId.
     */
    public static Uri CONTENT_URI = Uri.parse("content://org.garvivo.android.sunaomemo/widget");
}
