// Stand-in for the ad SDK behind app.ads.AdManager: the event of a loaded ad; the stand-in
// keeps none of it.
package events;

import bidding.LoadedAd;
import timing.EventTime;

public class AdLoadedEvent {

    public AdLoadedEvent(LoadedAd ad, int kind, EventTime time, long latencyMs, double price) {
    }
}
