/*
 * Two IntTagBase constants, TAG_ONE and TAG_TWO, both built with 19 yet distinct objects.
 */
package tags;

public final class SmallIntTag extends IntTagBase {

    public static final SmallIntTag TAG_ONE = new SmallIntTag(19);
    public static final SmallIntTag TAG_TWO = new SmallIntTag(19);

    public SmallIntTag(int value) {
        super(value);
    }
}
