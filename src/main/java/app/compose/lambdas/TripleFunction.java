/*
 * Captures index, count and timestamp. When called as a three-argument Compose lambda, it passes
 * them with the k2_2 receiver, Composer and Integer flags to DropdownMenus.rowContent.
 */
package app.compose.lambdas;

import app.ui.core.k2_2;

public final class TripleFunction implements kotlin.jvm.functions.Function3 {

    public final long timestamp;

    public final int index;

    public final int count;

    /**
     * Takes index, count, timestamp, but rowContent receives index, timestamp, count.
     */
    public TripleFunction(int index, int count, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final Object invoke(Object item, Object item2, Object item3) {
        k2_2 rowScope = (k2_2) item;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
        int flags = (Integer) item3;
        return DropdownMenus.rowContent(index, timestamp, count, rowScope, composer, flags);
    }


}
