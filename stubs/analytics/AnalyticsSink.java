// Stand-in for the ad SDK behind app.ads.AdManager: an analytics sink (see loading.SinkConnection).
package analytics;

public interface AnalyticsSink {
}
