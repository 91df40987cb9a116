// Stand-in for the ad SDK behind app.ads.AdManager: with no bid server, every key gets a
// bid at once whose body is the key's unit id.
package bidding;

import loading.LoadError;
import results.Callback;

public class BidLoader {

    public void load(SlotKey key, long timeoutMs, Callback<BidResponse> onBid, Callback<LoadError> onFailure) {
        onBid.accept(new BidResponse(key, key.unitId));
    }
}
