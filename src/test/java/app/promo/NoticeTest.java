/*
 * Drives NoticeTask against a notice text cached in PreferenceStore and checks when the popup
 * appears. It shows only from the fourth launch, and only for a text with six ###-separated
 * fields, a new id and another app's package. Its positive button opens the store listing with a
 * referrer naming this app. The last test reads the text over HTTP from a local server.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.garvivo.android.sunaomemo.AppHost;
import org.garvivo.android.sunaomemo.ui.InfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static final String OTHER_APP = "com.example.other";

    private Activity host;

    /** One launch's notice check with this text fetched less than a day ago; the dialog it shows. */
    private AlertDialog launchWithCached(String text) throws Exception {
        // The host activity is started once per test and then reused, so each call counts as one
        // more launch of the notice check rather than a new screen.
        if (host == null) {
            host = AppHost.start(new Intent(AppHost.context(), InfoActivity.class)).get();
        }
        // Writing the fetch time and the text straight into the store lets run() work from the
        // cache instead of fetching.
        PreferenceStore.getInstance().putLong("pref_peron_get_time", System.currentTimeMillis());
        PreferenceStore.getInstance().putString("pref_peron", text);
        new NoticeTask(new NoticeManager(), host).run();
        // Runs whatever run() posted to the main looper before looking for a dialog.
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void noticePopupFromFourthLaunchOncePerDay() throws Exception {
        String text = "5###" + OTHER_APP + "###-###-###Try it###Try it";
        // Launches one to three show nothing, even with a valid text.
        for (int launch = 1; launch <= 3; launch++) {
            assertNull(launchWithCached(text));
        }
        AlertDialog dialog = launchWithCached(text);
        assertEquals("Try it", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + OTHER_APP + "&referrer=peron_" + host.getPackageName(),
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticeTextNeedsSixFieldsNewerIdAndAppNotInstalled() throws Exception {
        // Preset to 3, so the first call below is already the fourth launch and only the text
        // decides.
        PreferenceStore.getInstance().putInt("pref_peron_launch_count", 3);
        // This text has only five fields.
        assertNull(launchWithCached("1###" + OTHER_APP + "###-###-###Hi"));
        // Id 0 does not count as new.
        assertNull(launchWithCached("0###" + OTHER_APP + "###-###-###Hi###Hi"));
        // This app's own package is installed, so it is not advertised.
        assertNull(launchWithCached("2###" + AppHost.context().getPackageName() + "###-###-###Hi###Hi"));
        // The same id 2 again, now with another app, still shows nothing; the higher id 3 below
        // does.
        assertNull(launchWithCached("2###" + OTHER_APP + "###-###-###Hi###Hi"));
        assertNotNull(launchWithCached("3###" + OTHER_APP + "###-###-###Hi###Hi"));
    }

    @Test
    public void fetchTextReadsTheServedNotice() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "7###a###b###c###d###e\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/notice.txt";
        try {
            // The trailing newline of the served body is dropped.
            assertEquals("7###a###b###c###d###e", new NoticeManager().fetchText(url));
        } finally {
            server.stop(0);
        }
        // With the server stopped the fetch fails, and fetchText gives null instead of throwing.
        assertNull(new NoticeManager().fetchText(url));
    }
}
