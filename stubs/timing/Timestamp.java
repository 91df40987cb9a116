// Stand-in for the ad SDK behind app.ads.AdManager: an instant in epoch milliseconds.
package timing;

public class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
