/*
 * Receives a broadcast and takes no action, since its onReceive body is empty.
 */
package org.garvivo.android.sunaomemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
