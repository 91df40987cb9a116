// Stand-in for the ad SDK behind app.ads.AdManager: given the loaded ad.
package app.ads;

public interface AdReadyListener {
    void onLoaded(bidding.LoadedAd ad);
}
