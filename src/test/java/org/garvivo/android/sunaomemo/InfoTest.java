/*
 * Drives the info screen under Robolectric. The test clicks its buttons one by one and checks each
 * started intent for its target class, action and data. The click and assertOpens helpers both
 * read from the info field, so the test sets it before calling them. The comic badge is checked
 * both ways: started with the badge extra it shows and then hides after the comic click, and a
 * second screen started without the extra keeps it hidden.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.permission.ResourceIds2;

import org.garvivo.android.sunaomemo.service.LiveWallpaperService;
import org.garvivo.android.sunaomemo.ui.ComicActivity;
import org.garvivo.android.sunaomemo.ui.InfoActivity;
import org.garvivo.android.sunaomemo.ui.InfoHowToSetupWidgetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Set once by the test before any click; the helpers read views and started intents from it,
     * so using them earlier would throw on null.
     */
    private Activity info;

    private Intent click(int id) {
        info.findViewById(id).performClick();
        // Runs work posted on the main looper, so an activity started from a posted task is
        // already recorded before it is read.
        ShadowLooper.idleMainLooper();
        // Takes the oldest unread started intent, so each click must be read right after it, in
        // order.
        return shadowOf(info).getNextStartedActivity();
    }

    /**
     * Each plain external link must be a view intent whose data string equals url exactly.
     */
    private void assertOpens(int id, String url) {
        Intent intent = click(id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void infoScreenOpensHelpComicLinksAndWallpaperPicker() throws Exception {
        Intent open = new Intent(AppHost.context(), InfoActivity.class);
        // Copies open before adding the extra, so the plain launch at the end reuses it without
        // the badge flag.
        info = AppHost.start(new Intent(open).putExtra("extra_comic_badge", true)).get();
        View badge = info.findViewById(ResourceIds2.comicBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        assertEquals(InfoHowToSetupWidgetActivity.class.getName(),
                click(ResourceIds2.widgetSetupButton).getComponent().getClassName());
        Intent comic = click(ResourceIds2.comicButton);
        assertEquals(View.GONE, badge.getVisibility());
        // The intent returned by the comic click is fed to a separately built comic screen,
        // checking that what it carries makes the web view load that page.
        Activity comicScreen = Robolectric.buildActivity(ComicActivity.class, comic).setup().get();
        WebView web = comicScreen.findViewById(ResourceIds2.webView);
        assertEquals("https://studio.example/lite/comic/comic.php", shadowOf(web).getLastLoadedUrl());

        // The review link is built from the running package name, not a fixed id.
        assertOpens(ResourceIds2.reviewButton, "market://details?id=" + info.getPackageName());
        assertOpens(ResourceIds2.lineButton, "https://line.me/R/ti/p/@47793");
        assertOpens(ResourceIds2.twitterButton, "https://twitter.com/example_artist");
        assertOpens(ResourceIds2.privacyButton, "https://studio-biz.example/privacy/policy.html");
        Intent picker = click(ResourceIds2.wallpaperButton);
        // The wallpaper button asks the system to change the live wallpaper, with this app's
        // service named as the component to show.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(info, LiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The same intent without the extra keeps the badge hidden, so its visibility comes from
        // the extra and not from the first screen.
        Activity plain = Robolectric.buildActivity(InfoActivity.class, open).setup().get();
        assertEquals(View.GONE, plain.findViewById(ResourceIds2.comicBadge).getVisibility());
    }
}
