// Stand-in for the ad SDK behind app.ads.AdManager: judges a bid; a bid with a body wins and
// its body is the value, an empty one fails with NO_BID.
package loading;

import bidding.SlotKey;
import results.Result;
import timing.Timestamp;

public class Auction {

    public Result evaluate(SlotKey key, String body, Timestamp now) {
        if (body == null || body.isEmpty()) {
            return Result.fail(new LoadError(LoadErrorReason.LOAD_AD_ERROR_LOAD_ERROR_NO_BID, null, null, null));
        }
        return Result.ok(body);
    }
}
