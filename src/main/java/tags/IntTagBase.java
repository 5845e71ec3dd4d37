/*
 * Abstract nr.d_2 subclass that forwards its int unchanged to the superclass.
 */
package tags;

public abstract class IntTagBase extends nr.d_2
{
  public IntTagBase(int value) {
    super(value);
  }
}
