// Stand-in for the ad SDK behind app.ads.AdManager: an analytics sink. It gets every failure
// event whose source id (the ad unit id) is not in excludedIds, through its dispatcher.
package loading;

import java.util.Set;

import analytics.AnalyticsSink;
import delivery.Dispatcher;

public class SinkConnection implements AnalyticsSink {
    public final Set<String> excludedIds;
    public final Dispatcher dispatcher;
    public final String endpoint;
    public final String session;

    public SinkConnection(Set<String> excludedIds, Dispatcher dispatcher, String endpoint, String session) {
        this.excludedIds = excludedIds;
        this.dispatcher = dispatcher;
        this.endpoint = endpoint;
        this.session = session;
    }
}
