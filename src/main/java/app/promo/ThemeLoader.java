package app.promo;

import org.garvivo.android.sunaomemo.R;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the main screen's banner with the app's icon and name.
 */
public class ThemeLoader {

    public void load(Activity activity, ImageView bannerImage, TextView bannerText) {
        bannerImage.setImageResource(R.drawable.ic_launcher);
        bannerText.setText(R.string.app_name);
    }
}
