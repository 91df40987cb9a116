// Stand-in for the ad SDK behind app.ads.AdManager: a load failure. Only the reason is kept;
// the stand-in has no message, detail or cause to report.
package loading;

import app.ads.AdErrorCode;

public class LoadError {
    private final LoadErrorReason reason;

    public LoadError(LoadErrorReason reason, String message, String detail, Throwable cause) {
        this.reason = reason;
    }

    public AdErrorCode getCode() {
        return reason.code;
    }
}
