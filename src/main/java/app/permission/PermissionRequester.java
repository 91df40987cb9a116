package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether the memo should become the device wallpaper. The caller sets or clears the
 * wallpaper of the widget id it passed.
 */
public class PermissionRequester {
    private final Activity activity;

    public interface Listener {
        void onCancel();

        /** applied: true to set the memo wallpaper, false to restore the default one. */
        void onSelected(boolean applied);
    }

    public PermissionRequester(Activity activity, int widgetId) {
        this.activity = activity;
    }

    public void start(final Listener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(StringResources.wallpaperQuestion)
                .setPositiveButton(StringResources.wallpaperSet, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelected(true);
                    }
                })
                .setNegativeButton(StringResources.wallpaperRestore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelected(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
