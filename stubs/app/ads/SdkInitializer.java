// Stand-in for the ad SDK behind app.ads.AdManager: with no ad server there is nothing to start.
package app.ads;

import android.content.Context;

public class SdkInitializer {

    public static void initialize(Context context, AdSettings settings) {
    }
}
