// Stand-in for the ad SDK behind app.ads.AdManager: reads a load request's payload.
//
// Payload format: "unitId:slotId:FORMAT", three fields split by ':', none empty, FORMAT the name of a
// bidding.AdFormat, e.g. "unit-1:slot-1:INTERSTITIAL". Anything else fails with INVALID_TOKEN.
package parsing;

import bidding.AdFormat;
import loading.LoadError;
import loading.LoadErrorReason;
import results.Result;
import slots.AdSlot;
import slots.ParsedToken;

public class TokenParser {

    public static Result parse(String payload) {
        String[] parts = payload == null ? new String[0] : payload.split(":", -1);
        if (parts.length == 3 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            for (AdFormat format : AdFormat.values()) {
                if (format.name().equals(parts[2])) {
                    return Result.ok(new ParsedToken(parts[0], parts[1], new AdSlot(parts[1], format)));
                }
            }
        }
        return Result.fail(new LoadError(LoadErrorReason.LOAD_AD_ERROR_LOAD_ERROR_TOKEN_PARSE_ERROR, null, null, null));
    }
}
