/*
 * Info menu whose buttons open the widget setup help, the comic screen, a store review, two
 * external pages through ColorResolver, the privacy policy and the live wallpaper picker.
 * initLayout routes every button to this activity's onClick. onClick plays the click sound and
 * then picks one open method by view id. A comic badge is shown only when the starting intent has
 * extra_comic_badge set to true, and opening the comic hides it for this activity instance. The
 * widget setup, privacy policy and wallpaper actions log nothing; each of the others first logs a
 * click to AnalyticsTracker.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;

import app.promo.AnalyticsTracker;
import app.promo.ColorResolver;

import app.base.BaseActivity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.garvivo.android.sunaomemo.service.LiveWallpaperService;

public class InfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pads the top by the status bar insets and the bottom by the navigation bar insets, and keeps the
     * left and right padding. The insets are returned unconsumed.
     */
    private static WindowInsetsCompat applySystemBarPadding(final View view, final WindowInsetsCompat insets) {
        final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        return insets;
    }

    private void openComic() {
        AnalyticsTracker.getInstance().logClick("button", "info_comic");
        final ImageView comicBadgeView = findViewById(ResourceIds2.comicBadge);
        // initLayout runs only in onCreate, so once hidden here the badge stays hidden when the
        // user comes back from the comic screen.
        if (comicBadgeView.getVisibility() == View.VISIBLE) {
            comicBadgeView.setVisibility(View.GONE);
        }
        startActivity(new Intent(getApplicationContext(), ComicActivity.class));
    }

    private void openWidgetSetup() {
        startActivity(new Intent(getApplicationContext(), InfoHowToSetupWidgetActivity.class));
    }

    private void openLine() {
        AnalyticsTracker.getInstance().logClick("button", "info_line");
        ColorResolver.openLineAccount(this, "47793");
    }

    private void openPrivacyPolicy() {
        try {
            final Uri uri = Uri.parse("https://studio-biz.example/privacy/policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openReview() {
        AnalyticsTracker.getInstance().logClick("button", "info_review");
        try {
            final String pkgName = getApplicationContext().getPackageName();
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //e : no activity to handle
        }
    }

    private void openTwitter() {
        AnalyticsTracker.getInstance().logClick("button", "info_twitter");
        ColorResolver.openUrl(this, "https://twitter.com/example_artist");
    }

    private void initLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(LayoutResources.layoutInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.infoRootView), (v, insets) -> applySystemBarPadding(v, insets));
        }

        final Intent intent = getIntent();
        // A null intent and a missing extra both count as false, so the badge is hidden by
        // default.
        final boolean showComicBadge = (intent != null) ? intent.getBooleanExtra("extra_comic_badge", false) : false;
        if (showComicBadge) {
            findViewById(ResourceIds2.comicBadge).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds2.comicBadge).setVisibility(View.GONE);
        }

        findViewById(ResourceIds2.widgetSetupButton).setOnClickListener(this);
        findViewById(ResourceIds2.comicButton).setOnClickListener(this);
        findViewById(ResourceIds2.reviewButton).setOnClickListener(this);
        findViewById(ResourceIds2.lineButton).setOnClickListener(this);
        findViewById(ResourceIds2.twitterButton).setOnClickListener(this);
        findViewById(ResourceIds2.privacyButton).setOnClickListener(this);
        findViewById(ResourceIds2.wallpaperButton).setOnClickListener(this);

        // When ColorResolver reports the comic as unavailable, both the button and its section are
        // hidden. The click listener stays attached but can no longer be reached.
        if (!ColorResolver.isComicAvailable()) {
            findViewById(ResourceIds2.comicButton).setVisibility(View.GONE);
            findViewById(ResourceIds2.comicSection).setVisibility(View.GONE);
        }
    }

    private void openLiveWallpaperPicker() {
        try {
            // The first attempt opens the preview for this app's LiveWallpaperService directly.
            // Any exception, not only a missing activity, falls back to the generic live wallpaper
            // chooser, and a failure there is ignored so the tap does nothing.
            final Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            liveWallpaperIntent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, LiveWallpaperService.class));
            startActivity(liveWallpaperIntent);
        } catch (Exception e) {
            try {
                final Intent fallbackIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fallbackIntent);
            } catch (Exception e2) {
                // ignore
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every listed id plays the click sound before its action. Any other id gets neither the
        // sound nor an action.
        int id = view.getId();
        if (id == ResourceIds2.widgetSetupButton) {
            playClickSound();
            openWidgetSetup();
        } else if (id == ResourceIds2.comicButton) {
            playClickSound();
            openComic();
        } else if (id == ResourceIds2.reviewButton) {
            playClickSound();
            openReview();
        } else if (id == ResourceIds2.lineButton) {
            playClickSound();
            openLine();
        } else if (id == ResourceIds2.twitterButton) {
            playClickSound();
            openTwitter();
        } else if (id == ResourceIds2.privacyButton) {
            playClickSound();
            openPrivacyPolicy();
        } else if (id == ResourceIds2.wallpaperButton) {
            playClickSound();
            openLiveWallpaperPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }
}
