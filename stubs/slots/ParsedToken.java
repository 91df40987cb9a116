// Stand-in for the ad SDK behind app.ads.AdManager: a parsed payload (see parsing.TokenParser).
package slots;

public class ParsedToken {
    public final String unitId;
    public final String slotId;
    public final AdSlot adSlot;

    public ParsedToken(String unitId, String slotId, AdSlot adSlot) {
        this.unitId = unitId;
        this.slotId = slotId;
        this.adSlot = adSlot;
    }
}
