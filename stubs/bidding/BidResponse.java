// Stand-in for the ad SDK behind app.ads.AdManager: a bid for a key.
package bidding;

public class BidResponse {
    public final SlotKey key;
    public final String body;

    public BidResponse(SlotKey key, String body) {
        this.key = key;
        this.body = body;
    }
}
