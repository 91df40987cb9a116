/*
 * Drives a home-screen widget whose look is stored per widget id in PreferenceStore. Both the
 * system update broadcast and the custom "action_pref_changed" broadcast end in updateWidgetViews,
 * which reads the stored layout, frame, background, text colour, text, overlay flag and alpha,
 * builds a RemoteViews and pushes it through AppWidgetManager. Deletion broadcasts go to
 * removeWidget, which clears those same per-id settings. Enabling and disabling only send
 * analytics events. The two helpers are public and static, so callers need no provider instance.
 */
package org.garvivo.android.sunaomemo.provider;

import app.permission.ImageResources;
import app.permission.LayoutResources;
import permission.ViewIds;
import app.permission.WidgetResources;
import app.permission.WidgetUpdater;

import app.promo.AnalyticsTracker;
import app.promo.ColorResolver;
import app.promo.PreferenceStore;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import org.garvivo.android.sunaomemo.ui.MainActivity;

public class MemoWidgetProvider extends AppWidgetProvider {

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        // トラッキング
        AnalyticsTracker.getInstance().trackEvent("widget", "disable");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // トラッキング
        AnalyticsTracker.getInstance().trackEvent("widget", "enable");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class dispatches the standard widget actions to onUpdate and the other
        // callbacks first; the checks below add handling for deletion and for the custom action.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)){
            // A missing id yields 0, the same value as INVALID_APPWIDGET_ID, so removeWidget then
            // clears nothing.
            final int	appWidgetId		= intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            removeWidget(context, appWidgetId);
        }
        else if("action_pref_changed".equals(intent.getAction()) == true){
            final Bundle extras = intent.getExtras();
            // The sender must put the id under EXTRA_APPWIDGET_ID, whose key is "appWidgetId";
            // otherwise the rebuild runs for the invalid id.
            int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            //ウィジェット表示を更新する
            updateWidgetViews(context, appWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for(int appWidgetId : appWidgetIds){
            // WidgetUpdater.refreshWidget runs only for widgets whose visible flag is set, while
            // the view rebuild below runs for every id.
            if(PreferenceStore.getInstance().isWidgetVisible(appWidgetId) == true){
                WidgetUpdater.refreshWidget(context, appWidgetId);
            }
            updateWidgetViews(context, appWidgetId);
        }
    }

    public static void removeWidget(Context context, int appWidgetId){
        // The guard keeps a deletion broadcast without an id from clearing settings stored under
        // key 0.
        if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID){
            PreferenceStore.getInstance().clearFrameColor(appWidgetId);
            PreferenceStore.getInstance().clearTextSize(appWidgetId);
            PreferenceStore.getInstance().clearAlpha(appWidgetId);
            PreferenceStore.getInstance().clearVisible(appWidgetId);
            PreferenceStore.getInstance().clearBackground(appWidgetId);
            PreferenceStore.getInstance().clearText(appWidgetId);

            // Besides the preference entries, the data WidgetUpdater keeps for this id is cleared
            // as well.
            WidgetUpdater.clearWidgetData(context, appWidgetId);
            PreferenceStore.getInstance().clearStarCount(appWidgetId);
            PreferenceStore.getInstance().clearWidgetMode(appWidgetId);
            PreferenceStore.getInstance().clearLayout(appWidgetId);
        }
    }

    public static void updateWidgetViews(Context context, int appWidgetId){
        // 各種設定を取得
        int layoutIndex     = PreferenceStore.getInstance().getLayoutMode(appWidgetId);
        int imageIndex      = PreferenceStore.getInstance().getFrameIndex(appWidgetId);
        int bgIndex         = PreferenceStore.getInstance().getBackgroundIndex(appWidgetId);
        boolean visible     = PreferenceStore.getInstance().isWidgetVisible(appWidgetId);
        String text         = PreferenceStore.getInstance().getWidgetText(appWidgetId);
        int colorIndex      = PreferenceStore.getInstance().getColorIndex(appWidgetId);
        int alpha           = PreferenceStore.getInstance().getAlphaPercent(appWidgetId);

        // Uri構築
        Uri data = ContentUris.withAppendedId(WidgetResources.CONTENT_URI, appWidgetId);

        // レイアウトを取得
        int layoutId        = LayoutResources.layoutDefault;
        // Only indexes 0, 1 and 2 pick a specific layout; any other stored value, such as 3 or -1,
        // keeps layoutDefault.
        if (layoutIndex == 0){
            layoutId        = LayoutResources.layoutFirst;
        }
        else if (layoutIndex == 1){
            layoutId        = LayoutResources.layoutSecond;
        }
        else if (layoutIndex == 2){
            layoutId        = LayoutResources.layoutThird;
        }
        RemoteViews views   = new RemoteViews(context.getPackageName(), layoutId);

        // テキストの色指定
        int resId = WidgetResources.COLOR_IDS[colorIndex];
        int color = ColorResolver.resolve(context, resId);
        views.setTextColor(ViewIds.textId, color);
        views.setTextViewText(ViewIds.textId, text);
        views.setImageViewResource(ViewIds.imageId, ImageResources.FRAME_IMAGES[imageIndex]);
        views.setImageViewResource(ViewIds.rootId, ImageResources.BACKGROUND_IMAGES[bgIndex]);
        // GONE rather than INVISIBLE, so a hidden overlay also takes no space in the layout.
        views.setViewVisibility(ViewIds.overlayId, visible ? View.VISIBLE : View.GONE);

        // alphaを設定
        alpha = alpha * 255 / 100;
        // The stored value is a percentage, scaled above to the 0–255 range setAlpha takes, with
        // integer division: 100 gives 255, 50 gives 127, 0 gives 0.
        views.setInt(ViewIds.rootId, "setAlpha", alpha);

        // 押下時の設定
        Intent intentSetting = new Intent(context, MainActivity.class);
        // The URI ends in the widget id, and intent data takes part in PendingIntent matching, so
        // each widget gets its own PendingIntent even though all use request code 0.
        intentSetting.setData(data);
        // This provider sends is_big as false; MemoWidgetProvider2 builds the same intent with
        // true.
        intentSetting.putExtra("is_big", false);

        // FLAG_IMMUTABLE stops the widget host from filling in or changing the intent; recent
        // Android versions require either this or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentSetting,
                PendingIntent.FLAG_IMMUTABLE
        );
        views.setOnClickPendingIntent(ViewIds.rootId, pendingIntent);

        // 更新
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        // updateAppWidget replaces the whole view set, so every property must be set in this one
        // RemoteViews each time.
        widgetManager.updateAppWidget(appWidgetId, views);
    }
}
