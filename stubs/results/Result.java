// Stand-in for the ad SDK behind app.ads.AdManager: a result that is either ok with a value
// or failed with an error.
package results;

import loading.LoadError;

public class Result {
    public final boolean ok;
    public final Object value;
    public final LoadError error;

    private Result(boolean ok, Object value, LoadError error) {
        this.ok = ok;
        this.value = value;
        this.error = error;
    }

    public static Result ok(Object value) {
        return new Result(true, value, null);
    }

    public static Result fail(LoadError error) {
        return new Result(false, null, error);
    }
}
