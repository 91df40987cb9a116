// Stand-in for the ad SDK behind app.ads.AdManager: the event of a failed load. Its source is
// the ad unit, id "" when the payload did not parse.
package events;

import bidding.AdFormat;
import bidding.SlotKey;
import loading.LoadError;
import slots.AdSlot;
import timing.EventTime;

public class LoadFailedEvent {
    public final Detail detail;

    public LoadFailedEvent(AdSlot adSlot, SlotKey key, AdFormat type, LoadError error, EventTime time,
                           long latencyMs, String message, String extra) {
        this.detail = new Detail(new Source(key == null ? "" : key.unitId));
    }

    public static class Detail {
        public final Source source;

        public Detail(Source source) {
            this.source = source;
        }
    }

    public static class Source {
        public final String id;

        public Source(String id) {
            this.id = id;
        }
    }
}
