package app.permission;

/**
 * String resource IDs as non-final ints that must match the built resources. A mismatch shows the
 * wrong text or throws when the ID is missing.
 */
public abstract class StringResources {
    public static int stringA = 2131820574;
    public static int stringB = 2131820576;
    public static int stringC = 2131820577;
    public static int stringD = 2131820580;
    public static int stringE = 2131820602;
    public static int stringF = 2131820650;
    public static int stringG = 2131820652;
    public static int stringH = 2131820658;
    public static int stringI = 2131820660;
    public static int stringJ = 2131820697;
    public static int stringK = 2131820698;
    public static int stringL = 2131820699;
    public static int stringM = 2131820700;
    public static int stringN = 2131820707;
    public static int stringO = 2131820708;
    public static int stringP = 2131820709;
    public static int stringQ = 2131820723;
    public static int stringR = 2131820724;
    public static int stringS = 2131820757;
    public static int stringT = 2131820758;
    public static int stringU = 2131820759;
    public static int stringV = 2131820760;
    public static int stringW = 2131820826;
    public static int stringX = 2131820827;
    public static int stringY = 2131820828;
    public static int stringZ = 2131820829;
    public static int stringAa = 2131820830;
    public static int stringAb = 2131820832;
    public static int stringAc = 2131820833;
    public static int stringAd = 2131820845;
    public static int stringAe = 2131820853;
    /**
     * Message for showPermissionDialog type 2, the exact alarm settings prompt.
     */
    public static int textSettingsRequest = 2131820856;
    /**
     * Message for showPermissionDialog type 1, the notification settings prompt.
     */
    public static int textPermissionRequest = 2131820857;
    public static int stringAf = 2131820873;
    public static int stringAg = 2131820874;
    public static int stringAh = 2131820875;
}
