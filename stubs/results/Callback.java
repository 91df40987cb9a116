// Stand-in for the ad SDK behind app.ads.AdManager: the callback a loader or bidder answers.
package results;

public interface Callback<T> {
    void accept(T value);
}
