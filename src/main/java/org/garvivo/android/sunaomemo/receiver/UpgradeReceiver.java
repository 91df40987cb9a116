/*
 * Receives broadcasts, returns early on a null intent and does nothing otherwise.
 */
package org.garvivo.android.sunaomemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return;
        }

        String action = intent.getAction();

        // The branch for ACTION_MY_PACKAGE_REPLACED is empty, so a package replacement has no
        // effect.
        if (TextUtils.equals(action, Intent.ACTION_MY_PACKAGE_REPLACED)){
            // なにもしない

        }
    }
}
