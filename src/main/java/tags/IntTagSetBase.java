/*
 * Abstract nr.d_2 subclass that IntTagSet extends, adding nothing beyond the constructor.
 */
package tags;

public abstract class IntTagSetBase extends nr.d_2
{
  public IntTagSetBase(int value) {
    super(value);
  }
}
