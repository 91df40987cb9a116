package app.permission;

import org.garvivo.android.sunaomemo.R;

/**
 * Animator resource ID that must match the built resources.
 */
public abstract class AnimatorResources {
    public static int animatorA = 2131623936;
    /**
     * Named members: each equals the value aapt generates in R.
     */
    public static int dialogIcon = R.drawable.dialog_icon;
}
