// Stand-in for the ad SDK behind app.ads.AdManager: the SDK's event tracker; AdManager only keeps it.
package tracking;

public class EventTracker {
}
