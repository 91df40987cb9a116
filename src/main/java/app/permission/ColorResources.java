/*
 * Holds color-named int constants as plain literals, not R references, in public static non-final
 * fields, so any code can reassign one and every later reader in the process sees the new value.
 */
package app.permission;

public abstract class ColorResources {
    public static int colorA = 2131034166;
    public static int colorB = 2131034167;
    public static int colorC = 2131034168;
    public static int colorD = 2131034169;
    public static int colorE = 2131034170;
    public static int colorF = 2131034171;
    public static int colorG = 2131034172;
    /**
     * The values run consecutively from colorA to colorG, jump before colorH, and then run
     * consecutively again through colorAlt.
     */
    public static int colorH = 2131034767;
    public static int colorI = 2131034768;
    public static int colorJ = 2131034769;
    public static int colorK = 2131034770;
    public static int colorL = 2131034771;
    public static int colorM = 2131034772;
    public static int colorN = 2131034773;
    public static int colorO = 2131034774;
    public static int colorP = 2131034775;
    public static int colorQ = 2131034776;
    public static int colorR = 2131034777;
    public static int colorS = 2131034778;
    public static int colorT = 2131034779;
    public static int colorU = 2131034780;
    public static int colorV = 2131034781;
    public static int colorW = 2131034782;
    public static int colorX = 2131034783;
    public static int colorY = 2131034784;
    public static int colorZ = 2131034785;
    public static int colorAlt = 2131034786;
}
