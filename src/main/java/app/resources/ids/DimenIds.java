/*
 * Static int dimension resource ids; they are not final, so any code may reassign them.
 */
package app.resources.ids;

public abstract class DimenIds {
    public static int ImageSmallSize = 2131231494;
    public static int ImageLargeSize = 2131231495;
}
