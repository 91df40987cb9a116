/*
 * Shows a full-screen app-open ad whenever the whole process comes to the foreground, and keeps
 * one such ad preloaded. init registers the single shared instance for two kinds of events:
 * per-activity callbacks, which track the activity the ad is shown over, and process lifecycle
 * events, whose ON_START calls onStart. onStart checks a remote config value and then calls
 * showAdIfAvailable, which either shows the cached ad or starts a load. A loaded ad is kept with
 * its load time and counts as usable for four hours. Dismissing it clears it and loads the next
 * one.
 */
package app.promo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

import org.garvivo.android.sunaomemo.MemoApplication;

public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the ad, flag and activity fields below.
     */
    private static final AppOpenAdManager instance = new AppOpenAdManager();

    /**
     * Holds the one preloaded ad. It is null until a load succeeds, and null again after the shown
     * ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Set when the ad reports it is on screen and cleared on dismissal, so a foreground event
     * during display does not show a second ad.
     */
    private boolean isShowingAd = false;
    /**
     * Wall-clock time in milliseconds of the last successful load, compared against the current
     * time in wasLoadedWithinHours.
     */
    private long loadTime = 0;

    /**
     * Activity the ad is shown over. It is updated on start and resume and set to null when any
     * activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * Context for ad loads, stored by init.
     */
    private MemoApplication application;

    protected AppOpenAdManager() {
    }

    private String getAdUnitId() {
        return "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    public static synchronized AppOpenAdManager getInstance() {
        return instance;
    }

    /**
     * Call this before loadAd or showAdIfAvailable, since loading passes the stored application as
     * its context.
     */
    public void init(MemoApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so the ad is shown over whichever screen is
        // in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference so a destroyed activity is not held; the next start or resume sets
        // it again.
        currentActivity = null;
    }

    /**
     * Called by the process lifecycle once when the app as a whole moves to the foreground, not
     * once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A remote config value of exactly "none" turns app-open ads off; any other value lets the
        // show-or-load path run.
        String freq = FirebaseRemoteConfig.getInstance().getString("app_open_ads_freq");
        if (TextUtils.equals(freq, "none")) {
            return;
        }

        showAdIfAvailable();
    }

    /**
     * Returns at once when a fresh ad is cached, so repeated calls do not replace it. The load is
     * asynchronous and the ad and its time are stored in the callback. A failure leaves the fields
     * unchanged, so a later foreground event tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                application, getAdUnitId(), request, loadCallback);
    }

    /**
     * True when fewer than hours × 3,600,000 ms have passed since loadTime. For example, 4 hours
     * gives a 14,400,000 ms window, so an ad loaded 3.5 hours ago (12,600,000 ms) still counts.
     */
    private boolean wasLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHr = 3600000;
        return dateDifference < (numMilliSecondsPerHr * hours);
    }

    public boolean isAdAvailable() {
        // An ad counts as usable only while it exists and is under four hours old.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Shows the cached ad over currentActivity when none is on screen and the ad is still fresh.
     * Otherwise it only starts a load, so a foreground event with no usable ad shows nothing and
     * prepares one for the next event.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clearing the ad before loadAd makes isAdAvailable false, so the new
                            // load is not skipped.
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failure to show leaves the ad and the showing flag as they were.
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set on display rather than before show, so the flag reflects the ad
                            // actually being on screen.
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show so that dismissal is reported back here.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {

            loadAd();
        }
    }
}
