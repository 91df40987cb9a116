package app.base;

import app.promo.PreferenceStore;
import app.promo.SoundManager;

import android.app.Activity;

/**
 * Base of the app's screens: the click sound, which the effect toggle turns on and off.
 */
public class BaseActivity extends Activity {

    protected void playClickSound() {
        if (PreferenceStore.getInstance().isEffectEnabled()) {
            SoundManager.getInstance().playFirstSound();
        }
    }
}
