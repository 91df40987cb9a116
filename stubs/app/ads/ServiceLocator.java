// Stand-in for the ad SDK behind app.ads.AdManager: the process-wide holder of AdServices.
package app.ads;

public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    public final AdServices services = new AdServices();

    public static ServiceLocator getInstance() {
        return instance;
    }
}
