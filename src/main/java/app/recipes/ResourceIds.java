/*
 * Holds Android string resource IDs as public static ints for lookups elsewhere.
 */
package app.recipes;

public abstract class ResourceIds {
    /**
     * These fields are not final, so any code can reassign them at run time.
     */
    public static int stringRes1 = 2131886115;
    public static int stringRes2 = 2131886152;
    public static int stringRes3 = 2131886238;
    public static int stringRes4 = 2131886256;
    public static int stringRes5 = 2131886393;
    public static int stringRes6 = 2131886394;
    public static int stringRes7 = 2131886395;
    public static int stringRes8 = 2131886396;
    public static int stringRes9 = 2131886397;
    public static int stringRes10 = 2131886398;
    public static int stringRes11 = 2131886536;
    public static int stringRes12 = 2131886537;
    public static int stringRes13 = 2131887150;
    public static int stringRes14 = 2131887162;
    public static int stringRes15 = 2131887211;
    public static int stringRes16 = 2131887212;
    /**
     * Unlike the literals above, this field reads its ID from the generated R class when the class
     * initializes.
     */
    public static int newsTitle = ru.x5.food.R.string.news_section_title;
}
