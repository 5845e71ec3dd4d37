/*
 * Groups attribute id arrays as static constants on an abstract class with no instance members.
 */
package styleable;

// Attribute id arrays for obtainStyledAttributes.
public abstract class StyleableIds {
    /**
     * Values are in ascending order, and each attribute's position is its index in the TypedArray
     * that obtainStyledAttributes returns; this array has 22 entries, indices 0 to 21.
     */
    public static final int[] androidAttrs = new int[]{16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969062, 2130969063, 2130969064, 2130969065, 2130969086, 2130969166,
            2130969205, 2130969215, 2130969353, 2130969433, 2130969940, 2130970011};
    public static final int[] controlAttrs = new int[]{2130970138, 2130970141, 2130970142};
    /**
     * 28 entries, indices 0 to 27; reordering them would shift every index a reader relies on.
     */
    public static final int[] playerAttrs = new int[]{2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131,
            2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970139, 2130970140, 2130970143,
            2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152,
            2130970153, 2130970154, 2130970155};
    /**
     * Refers to UXFBStyle in the generated R class of another package.
     */
    public static final int[] UXFBStyle = ru.x5.food.R.styleable.UXFBStyle;
}
