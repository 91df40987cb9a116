/*
 * Holds one literal int constant, drawableA, in a mutable static field.
 */
package app.permission;

public abstract class DrawableResources {
    public static int drawableA = 2131886087;
}
