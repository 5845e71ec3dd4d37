/*
 * Holds one static int that is not final, so any code can reassign it at runtime.
 */
package app.analytics2;

public abstract class IconResources {
    public static int iconResId = 2131231128;
}
