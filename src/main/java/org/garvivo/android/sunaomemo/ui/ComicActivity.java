/*
 * Shows one remote comic page in a WebView, with a banner ad above or below it. onCreate sets up
 * the edge-to-edge layout on the newest API levels and attaches the banner. It then turns off
 * JavaScript and file access in the WebView before loading the page, and posts a wait message for
 * one second later. onDestroy finds the same WebView again by its layout id and tears it down.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;

import app.promo.BannerAdManager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ComicActivity extends Activity {

    /**
     * Pads the top by the status bar insets and the bottom by the navigation bar insets, and keeps the
     * view's own left and right padding. It returns the same insets without consuming them.
     */
    private static WindowInsetsCompat applySystemBarPadding(final View view, final WindowInsetsCompat insets) {
        final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        return insets;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API levels at or above VANILLA_ICE_CREAM the window draws under the system bars. The
        // insets listener registered after setContentView then pads the root view, so both checks
        // must stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(LayoutResources.layoutComic);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.rootView), (v, insets) -> applySystemBarPadding(v, insets));
        }

        BannerAdManager banner = new BannerAdManager(this);
        banner.loadDefaultBanner();
        banner.addBannerTo(findViewById(ResourceIds2.adContainer));

        final WebView webView = findViewById(ResourceIds2.webView);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        // The package name in square brackets is appended to the WebView's default user agent, so
        // every request this page makes carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " [" + getPackageName() + "]");
        webView.loadUrl("https://studio.example/lite/comic/comic.php");

        // The Handler is created on the main thread, so the long toast appears there about one
        // second after onCreate. It appears whether or not the page has finished loading, and it
        // uses the application context rather than this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "しばらくお待ちください", Toast.LENGTH_LONG).show();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is looked up again by id rather than kept in a field. The null check covers
        // a layout in which the view is not found.
        final WebView view = findViewById(ResourceIds2.webView);
        if (view != null) {
            view.stopLoading();
            // clearCache(true) also removes disk files. destroy comes last because the WebView
            // must not be used after it.
            view.clearCache(true);
            view.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
