/*
 * Holds string resource ids in static int fields: eight are numeric literals and
 * sectionHeaderAction reads R.string.retry. None of the fields is final.
 */
package app.resources;

public abstract class ResourceIds {
    public static int actionTextRes = 2131887219;
    public static int buttonTextRes = 2131887217;
    public static int errorTextRes = 2131887215;
    public static int hintTextRes = 2131887214;
    public static int labelTextRes = 2131887213;
    public static int messageTextRes = 2131887218;
    public static int summaryTextRes = 2131887220;
    public static int titleTextRes = 2131887216;
    public static int sectionHeaderAction = ru.x5.food.R.string.retry;
}
