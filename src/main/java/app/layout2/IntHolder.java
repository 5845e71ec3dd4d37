/*
 * Mutable box for one nullable Integer, remembered across recompositions by ContentBlock.
 */
package app.layout2;

public final class IntHolder {
    public Integer index;
}
