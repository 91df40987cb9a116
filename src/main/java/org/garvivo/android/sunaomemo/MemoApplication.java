package org.garvivo.android.sunaomemo;

import app.promo.AppOpenAdManager;
import app.promo.PreferenceStore;
import app.promo.SoundManager;

import android.app.Application;

/**
 * The Application named in the manifest. It starts what no activity starts: the preference store
 * (every screen, widget and receiver reads it), the sounds, and the app-open ad manager.
 */
public class MemoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
        SoundManager.getInstance().loadSounds(this);
        AppOpenAdManager.getInstance().init(this);
    }
}
