/*
 * Exposes one shared instance, TAG_SINGLE, constructed with the value 19.
 */
package tags;

public final class IntTagSingle extends nr.d_2
{
  public final static IntTagSingle TAG_SINGLE = new IntTagSingle(19);

  public IntTagSingle(int value) {
    super(value);
  }
}
