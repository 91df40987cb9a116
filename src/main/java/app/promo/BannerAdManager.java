/*
 * Builds one inline adaptive banner for an activity and adds it to a layout. The banner is sized
 * to the full screen width in density-independent pixels, with a height cap of 300.
 * loadDefaultBanner must run before addBannerTo; otherwise no view exists and nothing is added or
 * logged.
 */
package app.promo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {

    private Activity activity;
    private AdView adView = null;

    public BannerAdManager(Activity activity) {
        this.activity = activity;
    }

    private AdSize createAdSize(int maxHeight) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Dividing pixels by density gives dp; for example, 1080 px at density 3.0 is 360 dp.
        int adWidth = (int)(adWidthPixels / density);
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight);
    }

    private void loadBanner(String adUnitId) {
        adView = new AdView(activity);
        // 300 is the maximum banner height passed to the adaptive size.
        AdSize adSize = createAdSize(300);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    public void loadDefaultBanner() {
        loadBanner("YOUR_BANNER_AD_UNIT_ID");
    }

    public void addBannerTo(LinearLayout container) {
        if (adView != null) {
            container.addView(adView);

            // Logged each time the view is added to a container, not when the ad finishes loading.
            AnalyticsTracker.getInstance().logEvent("rectangle_ad", "ADMOB");
        }
    }
}
