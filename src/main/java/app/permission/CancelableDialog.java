/*
 * Builds a dialog from cancelDialogLayout, wraps it in a CustomDialog with cancelable set to
 * false, and shows it. The close button's click handler is the one way to dismiss it that this
 * code sets up. Each call creates a fresh view and dialog.
 */
package app.permission;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import app.promo.CustomDialog;

public abstract class CancelableDialog {

    public static void showNonCancelableDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(LayoutResources.cancelDialogLayout, null);
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setCustomView(dialogView);
        dialog.setCancelable(false);

        dialogView.findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
