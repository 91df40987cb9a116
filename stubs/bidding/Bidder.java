// Stand-in for the ad SDK behind app.ads.AdManager: turns a unit id into a key and a bid into
// a loaded ad, at once.
package bidding;

import loading.LoadError;
import results.Callback;

public class Bidder {

    /**
     * A bare unit id names no slot.
     */
    public SlotKey keyFor(String unitId) {
        return new SlotKey(unitId, null);
    }

    public void requestAd(BidderSlot slot, String token, BidResponse response, AdFormat type,
                          Callback<LoadedAd> onAd, Callback<LoadError> onFailure) {
        onAd.accept(new LoadedAd());
    }
}
