// Stand-in for the ad SDK behind app.ads.AdManager: told the error code of a failed load.
package app.ads;

public interface AdErrorListener {
    void onError(AdErrorCode code);
}
