// Stand-in for the ad SDK behind app.ads.AdManager: whether a registered slot can load a bid.
package loading;

import bidding.AdFormat;
import slots.AdSlot;

public class AdCompatibility {

    /**
     * The slot's id must be the bid's slot id and its format the requested one.
     */
    public static boolean isLoadable(AdSlot adSlot, String slotId, AdFormat type) {
        return adSlot.id.equals(slotId) && adSlot.format == type;
    }
}
