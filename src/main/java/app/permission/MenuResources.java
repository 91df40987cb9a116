/*
 * Combines five literal int constants with five fields copied from R.raw, the raw-resource group.
 * Despite the class name, that second block refers to raw resources, not menus, and every field is
 * a mutable static.
 */
package app.permission;

import org.garvivo.android.sunaomemo.R;

public abstract class MenuResources {
    public static int menuA = 2131755010;
    public static int menuB = 2131755011;
    public static int menuC = 2131755012;
    public static int menuD = 2131755013;
    public static int menuE = 2131755015;
    /**
     * Named members: each equals the value aapt generates in R.
     */
    public static int fifthSound = R.raw.fifth_sound;
    public static int firstSound = R.raw.first_sound;
    public static int fourthSound = R.raw.fourth_sound;
    public static int secondSound = R.raw.second_sound;
    public static int thirdSound = R.raw.third_sound;
}
