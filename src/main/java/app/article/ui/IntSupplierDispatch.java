/*
 * Reads an int from a captured pager layout state through pageCountOf for kind 0 or currentPageOf
 * for any other kind, and returns it boxed.
 */
package app.article.ui;

import ui.pager.DefaultPagerLayoutState;
import ui.pager.PagerLayoutState;

import kotlin.jvm.functions.Function0;

public final class IntSupplierDispatch implements Function0 {
    public final int kind;
    public final PagerLayoutState source;

    /**
     * Accepts only the DefaultPagerLayoutState implementation but stores it as the
     * PagerLayoutState that both helpers take.
     */
    public IntSupplierDispatch(DefaultPagerLayoutState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int result;
        switch (kind) {
            case 0:
                result = ClipsViewKt.pageCountOf(source);
                break;
            default:
                result = ClipsViewKt.currentPageOf(source);
                break;
        }
        return result;
    }
}
