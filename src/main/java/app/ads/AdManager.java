/*
 * Loads ads of several formats through a chain of steps: parse the request, look up the slot,
 * fetch a bid, check that the bid fits the format, then request the ad. Each outcome is reported
 * to caller callbacks. A format-specific load method splits its callback into an error listener
 * and a ready listener that builds the matching ad object, then loadAd starts the chain. Every hop
 * from a loader or bidder callback back into this class is posted to mainHandler, so listeners and
 * analytics events run on the main looper thread. One shared instance is created lazily under
 * lock, and requestAd is a shorter path that fetches a bid by unit id and evaluates it through the
 * auction.
 */
package app.ads;

import tracking.EventTracker;

import bidding.Bidder;
import bidding.AdFormat;
import bidding.SlotKey;
import bidding.BidderSlot;
import bidding.SlotRegistry;
import bidding.BidLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics.Analytics;

import java.util.ArrayList;

public class AdManager {

    /**
     * Callback used only by requestAd: onAdLoaded receives an error code, both from loader
     * failures and from auction results that are not ok, while onAdFailed receives an ok auction
     * result's value as a string.
     */
    public interface AdLoadCallback {
        void onAdLoaded(AdErrorCode code);
        void onAdFailed(String bid);
    }

    /**
     * In each format callback, onAdLoaded receives only the code of a failed load, while the
     * second method receives the built ad after a successful load.
     */
    public interface NativeCallback {
        void onAdLoaded(AdErrorCode code);
        void onNativeLoaded(NativeAd ad);
    }

    public interface CustomLayoutCallback {
        void onAdLoaded(AdErrorCode code);
        void onCustomLayoutLoaded(CustomLayoutAd ad);
    }

    public interface VideoRewardCallback {
        void onAdLoaded(AdErrorCode code);
        void onVideoRewardLoaded(VideoRewardAd ad);
    }

    public interface InterstitialCallback {
        void onAdLoaded(AdErrorCode code);
        void onInterstitialLoaded(InterstitialAd ad);
    }

    public final Context context;
    public final AdSettings settings;
    public final SlotRegistry registry;
    public final Bidder bidder;
    public final BidLoader loader;
    public final loading.Auction auction;
    public final timing.Clock clock;
    /**
     * Bound to the main looper in the constructor; every listener call in this class is posted
     * through it.
     */
    public final Handler mainHandler;
    public final Analytics eventBus;
    public final EventTracker eventTracker;
    public final AdServices services;

    /**
     * Set once by getInstance under lock; settings passed on later calls do not change it.
     */
    public static AdManager instance;

    public static final Object lock = new Object();

    /**
     * SDK initialization runs on every call, outside the lock, and only then are the services read
     * from the service locator, so the first call builds the instance from whatever services exist
     * after initialize returns.
     */
    public static AdManager getInstance(Context context, AdSettings settings) {
        Context appContext = context.getApplicationContext();
        SdkInitializer.initialize(appContext, settings);

        AdServices services = ServiceLocator.getInstance().services;
        synchronized (lock) {
            if (instance == null) {
                instance = new AdManager(
                    appContext,
                    settings,
                    services,
                    services.clock,
                    services.auction,
                    services.registry,
                    services.bidder,
                    services.loader,
                    services.eventTracker
                );
            }
            return instance;
        }
    }

    public void loadInterstitialAd(AdLoadRequest request, InterstitialCallback callback) {
        // Wraps the loaded ad in an InterstitialAd bound to the application context and shared
        // services before handing it to the caller; the other format methods follow the same
        // pattern.
        loadAd(request, AdFormat.INTERSTITIAL, callback::onAdLoaded, loadedAd -> {
            InterstitialAd ad = new InterstitialAd(context, services, loadedAd);
            callback.onInterstitialLoaded(ad);
        });
    }

    public void loadVideoRewardAd(AdLoadRequest request, VideoRewardCallback callback) {
        loadAd(request, AdFormat.VIDEO_REWARD, callback::onAdLoaded, loadedAd -> {
            VideoRewardAd ad = new VideoRewardAd(context, services, loadedAd);
            callback.onVideoRewardLoaded(ad);
        });
    }

    /**
     * imageLayout goes unchanged to NativeAd; loadNativeAdDefault passes 0.
     */
    public void loadNativeAd(AdLoadRequest request, int imageLayout, NativeCallback callback) {
        loadAd(request, AdFormat.NATIVE, callback::onAdLoaded, loadedAd -> {
            NativeAd ad = new NativeAd(context, services, loadedAd, imageLayout);
            callback.onNativeLoaded(ad);
        });
    }

    public void loadNativeAdDefault(AdLoadRequest request, NativeCallback callback) {
        loadNativeAd(request, 0, callback);
    }

    public void loadCustomLayoutAd(AdLoadRequest request, int layoutId, CustomLayoutCallback callback) {
        loadAd(request, AdFormat.CUSTOM_LAYOUT, callback::onAdLoaded, loadedAd -> {
            CustomLayoutAd ad = new CustomLayoutAd(context, services, loadedAd, layoutId);
            callback.onCustomLayoutLoaded(ad);
        });
    }

    /**
     * Defers the whole chain to the main thread, so the call returns before parsing starts and
     * even an immediate parse failure reaches the listener asynchronously.
     */
    public final void loadAd(AdLoadRequest request, AdFormat type, AdErrorListener errorListener, AdReadyListener readyListener) {
        mainHandler.post(() -> performLoad(request, type, errorListener, readyListener));
    }

    public final void performLoad(AdLoadRequest request, AdFormat type, AdErrorListener errorListener, AdReadyListener readyListener) {
        // A parse failure is reported with a null ad slot and slot key, since neither is known
        // yet.
        results.Result tokenResult = parsing.TokenParser.parse(request.payload);
        if (!tokenResult.ok) {
            postFailure(errorListener, tokenResult.error, null, null, type);
            return;
        }
        slots.ParsedToken token = (slots.ParsedToken) tokenResult.value;
        String appId = settings.appId;
        SlotKey slotKey = new SlotKey(token.unitId, token.slotId);
        // The parsed ad slot must be registered; otherwise loading stops before any bid is
        // fetched.
        BidderSlot bidderSlot = registry.find(token.adSlot);

        if (bidderSlot == null) {
            postFailure(errorListener, new loading.LoadError(loading.LoadErrorReason.LOAD_AD_ERROR_LOAD_ERROR_LOADED_AD_TOKEN_GENERATE_ERROR, null, null, null), token.adSlot, slotKey, type);
            return;
        }

        // Both loader outcomes re-enter the main thread through the post helpers, and the
        // request's token, not its parsed payload, goes on to the bidder.
        loader.load(slotKey, 1000L, bidResponse -> postBidResponse(bidderSlot, bidResponse, type, errorListener, request.token, readyListener), failure -> postFailure(errorListener, failure, token.adSlot, slotKey, type));
    }

    /**
     * Whatever thread the loader calls back on, posting moves handling of the bid onto the main
     * looper.
     */
    public final void postBidResponse(BidderSlot slot, bidding.BidResponse response, AdFormat type, AdErrorListener errorListener, String token, AdReadyListener readyListener) {
        mainHandler.post(() -> handleBidResponse(slot, response, type, errorListener, token, readyListener));
    }

    public final void handleBidResponse(BidderSlot slot, bidding.BidResponse response, AdFormat type, AdErrorListener errorListener, String token, AdReadyListener readyListener) {
        // The bid's slot id must be loadable for this slot and format; from here on, failure
        // events carry the response's key rather than the one built from the token.
        if (!loading.AdCompatibility.isLoadable(slot.adSlot, response.key.slotId, type)) {
            postFailure(errorListener, new loading.LoadError(loading.LoadErrorReason.LOAD_AD_ERROR_LOAD_ERROR_BID_RESPONSE_AD_UNLOADABLE, null, null, null), slot.adSlot, response.key, type);
            return;
        }

        bidder.requestAd(slot, token, response, type, ad -> postAdReady(readyListener, ad), failure -> postFailure(errorListener, failure, slot.adSlot, response.key, type));
    }

    public final void postAdReady(AdReadyListener readyListener, bidding.LoadedAd ad) {
        mainHandler.post(() -> deliverLoadedAd(readyListener, ad));
    }

    public final void deliverLoadedAd(AdReadyListener readyListener, bidding.LoadedAd ad) {
        // The caller's listener runs before the loaded event is tracked, so an exception thrown by
        // the listener skips tracking.
        readyListener.onLoaded(ad);
        eventBus.track(new events.AdLoadedEvent(ad, 5, new timing.EventTime(1, 1, 1, clock.now()), 0L, 0.0));
    }

    public final void postFailure(AdErrorListener errorListener, loading.LoadError failure, slots.AdSlot adSlot, SlotKey slotKey, AdFormat type) {
        mainHandler.post(() -> reportFailure(errorListener, failure, adSlot, slotKey, type));
    }

    public final void reportFailure(AdErrorListener errorListener, loading.LoadError failure, slots.AdSlot adSlot, SlotKey slotKey, AdFormat type) {
        // The caller sees only the failure code, while the full error, slot, key and format go
        // into the LoadFailedEvent built below.
        errorListener.onError(failure.getCode());

        events.LoadFailedEvent loadFailed = new events.LoadFailedEvent(
                adSlot,
                slotKey,
                type,
                failure,
                new timing.EventTime(1, 1, 1, clock.now()),
                0L,
                null,
                null
        );

        // Forward the failure event to every sink that does not exclude its source
        ArrayList<analytics.AnalyticsSink> destinations = (ArrayList<analytics.AnalyticsSink>) eventBus.sinks.snapshot();
        for (analytics.AnalyticsSink destination : destinations) {
            loading.SinkConnection connection = (loading.SinkConnection) destination;
            if (connection.excludedIds.contains(loadFailed.detail.source.id)) {
                continue;
            }

            // Each sink gets its own envelope carrying that sink's endpoint and session, handed to
            // that sink's dispatcher.
            connection.dispatcher.dispatch(new delivery.EventEnvelope(loadFailed, connection.endpoint, connection.session));
        }
    }

    /**
     * Passes the result's error code to onAdLoaded; dispatchResult uses this for results that are
     * not ok.
     */
    public static void deliverAd(AdLoadCallback callback, results.Result result) {
        callback.onAdLoaded(result.error.getCode());
    }

    /**
     * Passes the result's value, cast to String, to onAdFailed; dispatchResult uses this for ok
     * results.
     */
    public static void deliverError(AdLoadCallback callback, results.Result result) {
        callback.onAdFailed((String) result.value);
    }

    /**
     * Skips token parsing, the registry lookup and the compatibility check: the key comes straight
     * from the bidder, a bid response is evaluated by dispatchResult, and a failure code is posted
     * to onAdLoaded.
     */
    public void requestAd(AdRequest2 request, AdLoadCallback callback) {
        SlotKey unitKey = bidder.keyFor(request.unitId);

        loader.load(
                unitKey,
                1000L,
                response -> dispatchResult(callback, response),
                failure -> mainHandler.post(() -> callback.onAdLoaded(failure.getCode()))
        );
    }

    /**
     * eventBus is taken from services rather than passed in separately, and mainHandler targets
     * the main looper whichever thread constructs the manager.
     */
    public AdManager(Context context,
                     AdSettings settings,
                     AdServices services,
                     timing.Clock clock,
                     loading.Auction auction,
                     SlotRegistry registry,
                     Bidder bidder,
                     BidLoader loader,
                     EventTracker eventTracker) {
        this.context = context;
        this.settings = settings;
        this.services = services;
        this.clock = clock;
        this.bidder = bidder;
        this.auction = auction;
        this.loader = loader;
        this.registry = registry;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.eventTracker = eventTracker;
        this.eventBus = services.eventBus;
    }

    public final void dispatchResult(AdLoadCallback callback, bidding.BidResponse response) {
        // Auction evaluation runs on the thread that invoked the loader callback; only delivery to
        // the callback is posted to the main thread.
        timing.Timestamp now = clock.now();
        results.Result bidResult = auction.evaluate(response.key, response.body, now);

        if (!bidResult.ok) {
            mainHandler.post(() -> deliverAd(callback, bidResult));
        } else {
            mainHandler.post(() -> deliverError(callback, bidResult));
        }
    }
}
