/*
 * Supports the remote notice flow. showNoticeIfNeeded starts a NoticeTask on a new thread; the
 * task uses fetchText to download a notice and parseIntOrDefault to read its id, then hands
 * control back to showDownloadDialog for display. fetchText returns the trimmed response body, or
 * null on a connection or read failure, so callers treat null as "no notice". The dialog offers to
 * open the store page of the announced package.
 */
package app.promo;

import app.permission.AnimatorResources;
import app.permission.StringResources;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NoticeManager {

    /**
     * Shared with NoticeTask, which keeps its launch counter, fetch time and cached notice here.
     */
    PreferenceStore prefs = null;

    public NoticeManager() {
        this.prefs = PreferenceStore.getInstance();
    }

    /**
     * A blocking network call, reached from the task's background thread. Connection errors are
     * printed and give null, and a read error gives null silently. Once connected, the connection
     * is closed either way.
     */
    final String fetchText(String url) {
        HttpURLConnection con;
        try {
            URL target = new URL(url);
            con = (HttpURLConnection) target.openConnection();
            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.setDoOutput(false);
            con.connect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // getInputStream throws for error status codes such as 404, which lands in the catch
            // and returns null.
            String result = readStream(con.getInputStream());
            result = result.trim(); // 改行コードとかあるので
            return result;
        } catch (IllegalStateException | IOException e) {
            return null;
        } finally {
            con.disconnect();
        }
    }

    /**
     * Reads line by line and rejoins each line with a newline, so non-empty input always yields
     * text ending in a newline. The reader is closed even if a read fails.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line + "\n");
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Returns def for null, empty, non-numeric or out-of-range input; for example, "12" gives 12
     * and "x" gives def.
     */
    final static int parseIntOrDefault(String s, int def){
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {

        }
        return def;
    }

    /**
     * Builds and shows a non-cancelable dialog, so it must run where UI work is allowed.
     * NoticeTask reaches it through UiDelay.post rather than calling it from its own thread.
     */
    final void showDownloadDialog(final Activity activity, String message, final String packageName){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringResources.dialogTitle);
        builder.setIcon(AnimatorResources.dialogIcon);
        builder.setCancelable(false);
        builder.setMessage(message);

        String downloadLabel = "";
        String cancelLabel = "";

        // The button labels follow the same language test that NoticeTask uses to pick the
        // message.
        if (ColorResolver.isJapanese()) {
            downloadLabel = "ダウンロード";
            cancelLabel = "キャンセル";
        } else {
            downloadLabel = "Download";
            cancelLabel = "Cancel";
        }

        builder.setPositiveButton(downloadLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Opens the store's details page for the package, with a referrer tag built
                    // from ColorResolver.getReferrerId. If no app handles the link, the tap does
                    // nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName + "&referrer=peron_" + ColorResolver.getReferrerId(activity.getApplicationContext())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton(cancelLabel, null);

        builder.show();
    }

    public void showNoticeIfNeeded(final Activity activity) {
        // Returns at once; the fetch and any dialog happen later, on the new thread and then in
        // the posted runnable.
        new Thread(new NoticeTask(this, activity)).start();
    }
}
