// Stand-in for the ad SDK behind app.ads.AdManager: a failure event addressed to one sink.
package delivery;

import events.LoadFailedEvent;

public class EventEnvelope {
    public final LoadFailedEvent event;
    public final String endpoint;
    public final String session;

    public EventEnvelope(LoadFailedEvent event, String endpoint, String session) {
        this.event = event;
        this.endpoint = endpoint;
        this.session = session;
    }
}
