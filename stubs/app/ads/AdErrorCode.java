// Stand-in for the ad SDK behind app.ads.AdManager: the error codes a failed load reports.
package app.ads;

public enum AdErrorCode {
    INVALID_TOKEN,
    UNKNOWN_SLOT,
    UNLOADABLE,
    NO_BID
}
