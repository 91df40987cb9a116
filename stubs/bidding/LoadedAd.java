// Stand-in for the ad SDK behind app.ads.AdManager: a loaded ad; the callers read nothing from it.
package bidding;

public class LoadedAd {
}
