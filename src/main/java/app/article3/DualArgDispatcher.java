/*
 * Holds a table-of-contents entry's index, name and two ints. On invoke it renders the entry
 * through one of two TableOfContentsBottomSheetKt calls, adding the Composer and int supplied as
 * the two arguments.
 */
package app.article3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class DualArgDispatcher implements Function2 {
    // selects the call made by invoke
    public final int variant;
    public final int index;
    public final String name;
    public final int left;
    public final int right;

    public DualArgDispatcher(int index, String name, int left, int right, int variant) {
        super();
        this.variant = variant;
        this.index = index;
        this.name = name;
        this.left = left;
        this.right = right;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The switch collapses variant to two cases: 0 calls showTocLazyItem, and any other value,
        // such as 1 or 7, calls showTocRow.
        switch (variant != 0 ? 1 : 0) {
            case 0: {
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                return TableOfContentsBottomSheetKt.showTocLazyItem(this.index, this.name, this.left, this.right, c, token);
            }
            default: {
                Composer c = (Composer) p1;
                int token = ((Integer) p2).intValue();
                return TableOfContentsBottomSheetKt.showTocRow(this.index, this.name, this.left, this.right, c, token);
            }
        }
    }
}
