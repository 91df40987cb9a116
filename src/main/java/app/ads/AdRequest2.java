/*
 * Holds the unit id that requestAd turns into a slot key through the bidder.
 */
package app.ads;

public class AdRequest2 {
    public final String unitId;

    public AdRequest2(String unitId) {
        this.unitId = unitId;
    }
}
