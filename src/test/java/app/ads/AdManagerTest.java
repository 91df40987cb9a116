/*
 * Checks that AdManager turns a "unit:slot:FORMAT" load payload into the matching ad type and a
 * unit-id request into a bid body, with both delivered on the main looper. It also checks that a
 * payload that fails to parse, one naming an unregistered slot and one naming a slot of another
 * format each reach the callback as their own AdErrorCode and reach the event sinks. Both tests
 * share the got list through the Rec callback, and each builds a new AdManager because the
 * singleton is cleared first.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import bidding.AdFormat;
import loading.SinkConnection;
import slots.AdSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Everything the Rec callback receives, in arrival order, so one assertEquals checks both what
     * arrived and the order it arrived in.
     */
    private final List<Object> got = new ArrayList<>();
    private AdErrorCode lastError;
    private InterstitialAd interstitial;

    /** Records what reaches each callback: the error code, the won bid's body or the ad's class name. */
    private final Rec callback = new Rec();

    class Rec implements AdManager.AdLoadCallback, AdManager.InterstitialCallback, AdManager.VideoRewardCallback,
            AdManager.NativeCallback, AdManager.CustomLayoutCallback {
        public void onAdLoaded(AdErrorCode code) { got.add(code); }
        public void onAdFailed(String bid) { got.add(bid); }
        public void onInterstitialLoaded(InterstitialAd ad) { got.add("InterstitialAd"); }
        public void onVideoRewardLoaded(VideoRewardAd ad) { got.add("VideoRewardAd"); }
        public void onNativeLoaded(NativeAd ad) { got.add("NativeAd"); }
        public void onCustomLayoutLoaded(CustomLayoutAd ad) { got.add("CustomLayoutAd"); }
    }

    @Before
    public void resetSingleton() {
        // Clearing the static instance makes each test's getInstance call start from a new manager
        // rather than one holding the other test's slots and sinks.
        AdManager.instance = null;
    }

    @Test
    public void adManagerLoadsAdsFromTokenPayloadsAndRequestsByUnitId() {
        AdManager ads = AdManager.getInstance(context, new AdSettings("my-app"));
        ads.registry.register(new AdSlot("slot-1", AdFormat.INTERSTITIAL)); // a slot loads only once registered
        ads.loadInterstitialAd(new AdLoadRequest("unit-1:slot-1:INTERSTITIAL", "token"), new AdManager.InterstitialCallback() {
            public void onAdLoaded(AdErrorCode error) { lastError = error; } // INVALID_TOKEN, UNKNOWN_SLOT, UNLOADABLE
            public void onInterstitialLoaded(InterstitialAd ad) { interstitial = ad; }
        });
        ads.requestAd(new AdRequest2("unit-1"), callback); // AdLoadCallback: a won bid's body reaches onAdFailed(String)

        assertNull(interstitial); // callbacks come later, on the main looper
        ShadowLooper.idleMainLooper();
        assertNotNull(interstitial);
        assertNull(lastError);
        // The interstitial went to its own anonymous callback, so got holds only the requestAd
        // result, the body "unit-1".
        assertEquals(List.of("unit-1"), got);

        ads.registry.register(new AdSlot("v", AdFormat.VIDEO_REWARD));
        ads.registry.register(new AdSlot("n", AdFormat.NATIVE));
        ads.registry.register(new AdSlot("c", AdFormat.CUSTOM_LAYOUT));
        ads.loadVideoRewardAd(new AdLoadRequest("u:v:VIDEO_REWARD", "t"), callback);
        ads.loadNativeAdDefault(new AdLoadRequest("u:n:NATIVE", "t"), callback);
        ads.loadCustomLayoutAd(new AdLoadRequest("u:c:CUSTOM_LAYOUT", "t"), 0, callback);
        ShadowLooper.idleMainLooper();
        // The three loads were issued together and reach got in call order once the looper runs.
        assertEquals(List.of("unit-1", "VideoRewardAd", "NativeAd", "CustomLayoutAd"), got);
    }

    @Test
    public void loadFailuresReachTheCallbackAndEverySinkNotExcludingTheirSource() {
        AdManager ads = AdManager.getInstance(context, new AdSettings("my-app"));
        ads.registry.register(new AdSlot("native-1", AdFormat.NATIVE));
        List<String> sent = new ArrayList<>();
        for (String sink : new String[]{"all", "no-unit-1"}) {
            // The "all" sink excludes nothing, while "no-unit-1" excludes events whose source id
            // is unit-1.
            Set<String> excluded = sink.equals("all") ? Collections.emptySet() : Set.of("unit-1");
            ads.eventBus.sinks.add(new SinkConnection(excluded,
                    e -> sent.add(e.endpoint + " <- " + e.event.detail.source.id), sink, "session"));
        }

        // Three failures follow: a payload with only two parts, a slot never registered, and a
        // NATIVE slot asked for as an interstitial.
        ads.loadInterstitialAd(new AdLoadRequest("unit-1:slot-1", "t"), callback);
        ads.loadInterstitialAd(new AdLoadRequest("unit-1:nowhere:INTERSTITIAL", "t"), callback);
        ads.loadInterstitialAd(new AdLoadRequest("unit-1:native-1:NATIVE", "t"), callback);
        ShadowLooper.idleMainLooper();

        // The error codes arrive in the same order as the loads.
        assertEquals(Arrays.asList(AdErrorCode.INVALID_TOKEN, AdErrorCode.UNKNOWN_SLOT, AdErrorCode.UNLOADABLE), got);
        // A payload that does not parse has source "", so even the sink excluding unit-1 gets it.
        assertEquals(List.of("all <- ", "no-unit-1 <- ", "all <- unit-1", "all <- unit-1"), sent);
    }
}
