package app.permission;

/**
 * Menu resource IDs that must match the built resources.
 */
public abstract class MenuResources {
    public static int menuA = 2131755010;
    public static int menuB = 2131755011;
    public static int menuC = 2131755012;
    public static int menuD = 2131755013;
    public static int menuE = 2131755015;
}
