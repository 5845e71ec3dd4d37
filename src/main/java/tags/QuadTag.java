/*
 * Four constants, TAG_Q1 to TAG_Q4, each a separate instance built with 19, so only identity
 * distinguishes them.
 */
package tags;

public final class QuadTag extends QuadTagBase {

    public static final QuadTag TAG_Q1 = new QuadTag(19);
    public static final QuadTag TAG_Q2 = new QuadTag(19);
    public static final QuadTag TAG_Q3 = new QuadTag(19);
    public static final QuadTag TAG_Q4 = new QuadTag(19);

    public QuadTag(int value) {
        super(value);
    }
}
