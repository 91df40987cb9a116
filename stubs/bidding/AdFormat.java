// Stand-in for the ad SDK behind app.ads.AdManager: the ad formats.
package bidding;

public enum AdFormat {
    INTERSTITIAL,
    VIDEO_REWARD,
    NATIVE,
    CUSTOM_LAYOUT
}
