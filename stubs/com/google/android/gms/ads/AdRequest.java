// Stand-in for Google Mobile Ads' AdRequest: an empty request; the stand-in loads need nothing in it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
