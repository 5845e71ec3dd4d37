/*
 * Static store of int resource ids; the class is abstract and has only static fields, so it is
 * used without an instance.
 */
package ui.resources;

/**
 * Holder for resource ids.
 */
public abstract class ResIds {

    /**
     * These ids are public and not final, so any code can overwrite one at run time and every
     * later read sees the new value; they are not inlined into callers as compile-time constants.
     */
    public static int resIdQ = 2131886890;
    public static int resIdK = 2131886385;
    public static int resIdD = 2131886250;
    public static int resIdF = 2131886258;
    public static int resIdI = 2131886368;
    public static int resIdP = 2131886870;
    public static int resIdO = 2131886869;
    public static int resIdV = 2131887089;
    public static int resIdW = 2131887090;
    public static int resIdC = 2131886129;
    public static int resIdB = 2131886120;
    public static int resIdU = 2131887081;
    public static int resIdR = 2131886891;
    public static int resIdH = 2131886339;
    public static int resIdG = 2131886259;
    public static int resIdT = 2131887032;
    public static int resIdS = 2131887031;
    public static int resIdE = 2131886257;
    public static int resIdA = 2131886116;
    public static int resIdM = 2131886564;
    public static int resIdN = 2131886605;
    public static int resIdY = 2131887194;
    public static int resIdX = 2131887193;
    public static int resIdZ = 2131887195;
    public static int resIdExtra = 2131887196;
    public static int resIdJ = 2131886384;
    public static int resIdL = 2131886386;
    /**
     * The final fields copy ids from the app's R.string class; being static final they stay fixed
     * once ResIds is initialised.
     */
    public static final int emptyListTitle = ru.x5.food.R.string.shopping_list_empty_title;
    public static final int emptyListDescription = ru.x5.food.R.string.shopping_list_empty_description;
    public static final int emptyListHint = ru.x5.food.R.string.shopping_list_empty_hint;
    public static final int titleText = ru.x5.food.R.string.product_name_hint;
}
