// Stand-in for the ad SDK behind app.ads.AdManager: the wall clock.
package timing;

public class Clock {

    public Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
