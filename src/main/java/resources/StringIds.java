/*
 * Holds six static int identifiers for texts.
 */
package resources;

public abstract class StringIds {
    /**
     * The fields are not final, so any code can reassign them.
     */
    public static int textId1 = 2131886130;

    public static int textId2 = 2131886511;

    public static int textId3 = 2131887253;

    public static int textId4 = 2131887254;

    public static int textId5 = 2131887369;

    public static int textId6 = 2131887370;
}
