// Stand-in for the ad SDK behind app.ads.AdManager: the analytics bus. There is no analytics
// back end, so a tracked event is dropped; failures reach the sinks through AdManager.
package analytics;

public class Analytics {
    public final SinkList sinks = new SinkList();

    public void track(Object event) {
    }
}
