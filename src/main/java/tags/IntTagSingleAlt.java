/*
 * A second single-constant class: TAG_SINGLE_ALT, also constructed with 19.
 */
package tags;

public final class IntTagSingleAlt extends nr.d_2 {
  public final static IntTagSingleAlt TAG_SINGLE_ALT = new IntTagSingleAlt(19);

  public IntTagSingleAlt(int value) {
    super(value);
  }
}
