/*
 * Holds one public static array of five int constants.
 */
package app.attr;

public abstract class AttrIds {

    public static final int[] ids = {2130969640, 2130969641, 2130969642, 2130969643, 2130969644};
}
