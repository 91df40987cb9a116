// Stand-in for the ad SDK behind app.ads.AdManager: a load request. payload is the token text that
// parsing.TokenParser reads; token goes to the bidder with the bid (the stand-in bidder ignores it).
package app.ads;

public class AdLoadRequest {
    public final String payload;
    public final String token;

    public AdLoadRequest(String payload, String token) {
        this.payload = payload;
        this.token = token;
    }
}
