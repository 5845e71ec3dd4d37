/*
 * Holds nine static int identifiers for icons.
 */
package resources;

public abstract class DrawableIds {
    /**
     * The fields are not final, so any code can reassign them at run time.
     */
    public static int iconId1 = 2131231076;

    public static int iconId2 = 2131231077;

    /**
     * iconId3 to iconId9 hold consecutive values.
     */
    public static int iconId3 = 2131231498;

    public static int iconId4 = 2131231499;

    public static int iconId5 = 2131231500;

    public static int iconId6 = 2131231501;

    public static int iconId7 = 2131231502;

    public static int iconId8 = 2131231503;

    public static int iconId9 = 2131231504;
}
