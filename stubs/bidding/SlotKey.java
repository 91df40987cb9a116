// Stand-in for the ad SDK behind app.ads.AdManager: the key a bid is loaded for.
package bidding;

public class SlotKey {
    public final String unitId;
    public final String slotId;

    public SlotKey(String unitId, String slotId) {
        this.unitId = unitId;
        this.slotId = slotId;
    }
}
