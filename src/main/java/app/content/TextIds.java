/*
 * Exposes two string resource ids from R as non-final static ints set at class initialization.
 */
package app.content;

public abstract class TextIds {
    public static int first = R.string.lw_soft_update_action;

    public static int second = R.string.lw_soft_update_update;
}
