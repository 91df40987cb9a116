// Stand-in for the ad SDK behind app.ads.AdManager: a loaded ad; the stand-in shows nothing.
package app.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, AdServices services, bidding.LoadedAd ad, int imageLayout) {
    }
}
