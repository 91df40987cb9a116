// Stand-in for the ad SDK behind app.ads.AdManager: the ad slots that may load. A slot
// loads only once registered, e.g. registry.register(new AdSlot("slot-1", AdFormat.INTERSTITIAL)).
package bidding;

import java.util.ArrayList;

import slots.AdSlot;

public class SlotRegistry {
    private final ArrayList<BidderSlot> slots = new ArrayList<>();

    public void register(AdSlot adSlot) {
        slots.add(new BidderSlot(adSlot));
    }

    /**
     * The registered slot with the same id and format, or null.
     */
    public BidderSlot find(AdSlot adSlot) {
        for (BidderSlot slot : slots) {
            if (slot.adSlot.id.equals(adSlot.id) && slot.adSlot.format == adSlot.format) {
                return slot;
            }
        }
        return null;
    }
}
