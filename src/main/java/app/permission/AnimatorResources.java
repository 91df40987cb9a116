package app.permission;

/**
 * Animator resource ID that must match the built resources.
 */
public abstract class AnimatorResources {
    public static int animatorA = 2131623936;
}
