/*
 * Exposes two drawable resource ids as non-final static ints, copied from R when the class
 * initializes.
 */
package app.content;

public abstract class DrawableIds {
    public static int first = R.drawable.ic_error_24;
    public static int second = R.drawable.ic_green_cursor;
}
