/*
 * Fits slider handlers and a search suggestion item into one Function3 shape. Kinds 0, 2 and
 * default read the arguments as (Integer, String, Integer) and forward them, together with the
 * stored block and name, to a slider handler. Kind 1 reads them instead as a lazy item scope, a
 * composer and changed flags in order to add a suggestion item.
 */
package app.recipes.ui;

import app.articles.ui.FilterScreenKt;
import app.search.ui2.SearchResultsViewKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Three-argument callback whose target is selected by kind.
public final class SwitchFunction3 implements Function3 {
    public final int kind;
    public final Function1 block;
    public final String name;

    public SwitchFunction3(int kind, String name, Function1 block) {
        this.kind = kind;
        this.block = block;
        this.name = name;
    }

    /**
     * Fixes kind to 1, so instances built this way always produce the suggestion item.
     */
    public SwitchFunction3(String name, Function1 block) {
        this.kind = 1;
        this.name = name;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Arguments whose types do not match what the kind expects throw ClassCastException. For
        // example, passing a LazyItemScope first with kind 0 fails on the Integer cast.
        switch (this.kind) {
            case 0: {
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return RecipeFilterItems.onSliderValueChanged(this.block, this.name, first, text, second);
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = ((Integer) p3).intValue();
                return SearchResultsViewKt.addSuggestionItem(this.name, this.block, lazyItemScope, composer, changed);
            }
            case 2: {
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return FilterScreenKt.forwardSliderValue(this.block, this.name, first, text, second);
            }
            // Any kind other than 0, 1 or 2 reaches forwardSliderChange.
            default: {
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return FilterScreenKt.forwardSliderChange(this.block, this.name, first, text, second);
            }
        }
    }
}
