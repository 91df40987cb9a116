// Stand-in for the ad SDK behind app.ads.AdManager: the analytics sinks.
package analytics;

import java.util.ArrayList;
import java.util.List;

public class SinkList {
    private final ArrayList<AnalyticsSink> sinks = new ArrayList<>();

    public void add(AnalyticsSink sink) {
        sinks.add(sink);
    }

    /**
     * A copy, so the caller may walk it while sinks are added.
     */
    public List<AnalyticsSink> snapshot() {
        return new ArrayList<>(sinks);
    }
}
