// Stand-in for the ad SDK behind app.ads.AdManager: the SDK's services, built once by ServiceLocator.
package app.ads;

public class AdServices {
    public final timing.Clock clock = new timing.Clock();
    public final loading.Auction auction = new loading.Auction();
    public final bidding.SlotRegistry registry = new bidding.SlotRegistry();
    public final bidding.Bidder bidder = new bidding.Bidder();
    public final bidding.BidLoader loader = new bidding.BidLoader();
    public final tracking.EventTracker eventTracker = new tracking.EventTracker();
    public final analytics.Analytics eventBus = new analytics.Analytics();
}
