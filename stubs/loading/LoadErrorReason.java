// Stand-in for the ad SDK behind app.ads.AdManager: why a load failed, and the error code
// it reports.
package loading;

import app.ads.AdErrorCode;

public enum LoadErrorReason {
    LOAD_AD_ERROR_LOAD_ERROR_TOKEN_PARSE_ERROR(AdErrorCode.INVALID_TOKEN),
    LOAD_AD_ERROR_LOAD_ERROR_LOADED_AD_TOKEN_GENERATE_ERROR(AdErrorCode.UNKNOWN_SLOT),
    LOAD_AD_ERROR_LOAD_ERROR_BID_RESPONSE_AD_UNLOADABLE(AdErrorCode.UNLOADABLE),
    LOAD_AD_ERROR_LOAD_ERROR_NO_BID(AdErrorCode.NO_BID);

    public final AdErrorCode code;

    LoadErrorReason(AdErrorCode code) {
        this.code = code;
    }
}
