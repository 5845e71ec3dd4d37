/*
 * Abstract nr.d_2 subclass that QuadTag extends, passing its int upward.
 */
package tags;

public abstract class QuadTagBase extends nr.d_2
{
  public QuadTagBase(int value) {
    super(value);
  }
}
