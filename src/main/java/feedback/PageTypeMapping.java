/*
 * Builds a lookup from PageType ordinals to case numbers: REGULAR maps to 1, LAST to 2, and any
 * other constant keeps 0.
 */
package feedback;

import feedback.shared.sdk.api.network.entities.PageType;

public abstract class PageTypeMapping {
    public static final int[] $SwitchMap$feedback$shared$sdk$api$network$entities$PageType;

    static {
        int[] values = new int[PageType.values().length];
        // Each store is guarded, so a constant missing at runtime leaves its slot at 0 rather than
        // breaking class initialisation.
        try {
            values[PageType.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[PageType.LAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$feedback$shared$sdk$api$network$entities$PageType = values;
    }
}
