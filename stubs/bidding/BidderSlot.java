// Stand-in for the ad SDK behind app.ads.AdManager: a registered ad slot.
package bidding;

import slots.AdSlot;

public class BidderSlot {
    public final AdSlot adSlot;

    public BidderSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
