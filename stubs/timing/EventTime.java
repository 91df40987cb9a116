// Stand-in for the ad SDK behind app.ads.AdManager: an event's time; the stand-in keeps none of it.
package timing;

public class EventTime {

    public EventTime(int a, int b, int c, Timestamp time) {
    }
}
