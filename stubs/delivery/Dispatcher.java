// Stand-in for the ad SDK behind app.ads.AdManager: sends an envelope to its sink.
package delivery;

public interface Dispatcher {
    void dispatch(EventEnvelope envelope);
}
