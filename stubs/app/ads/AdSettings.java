// Stand-in for the ad SDK behind app.ads.AdManager: the app's settings.
package app.ads;

public class AdSettings {
    public final String appId;

    public AdSettings(String appId) {
        this.appId = appId;
    }
}
