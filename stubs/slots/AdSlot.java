// Stand-in for the ad SDK behind app.ads.AdManager: an ad slot, its id and its format.
package slots;

import bidding.AdFormat;

public class AdSlot {
    public final String id;
    public final AdFormat format;

    public AdSlot(String id, AdFormat format) {
        this.id = id;
        this.format = format;
    }
}
