/*
 * Nine shared IntTagSet constants, TAG_A through TAG_I, all created in the static block.
 */
package tags;

public final class IntTagSet extends IntTagSetBase {

    public static final IntTagSet TAG_A;
    public static final IntTagSet TAG_B;
    public static final IntTagSet TAG_C;
    public static final IntTagSet TAG_D;
    public static final IntTagSet TAG_E;
    public static final IntTagSet TAG_F;
    public static final IntTagSet TAG_G;
    public static final IntTagSet TAG_H;
    public static final IntTagSet TAG_I;

    public IntTagSet(int value) {
        super(value);
    }

    static {
        // Every constant gets the same value 19, so they are distinct objects that only a
        // reference comparison tells apart.
        TAG_A = new IntTagSet(19);
        TAG_B = new IntTagSet(19);
        TAG_C = new IntTagSet(19);
        TAG_D = new IntTagSet(19);
        TAG_E = new IntTagSet(19);
        TAG_F = new IntTagSet(19);
        TAG_G = new IntTagSet(19);
        TAG_H = new IntTagSet(19);
        TAG_I = new IntTagSet(19);
    }
}
