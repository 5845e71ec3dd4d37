package app.recipes.ui;

import app.articles.ui.FilterScreenKt;
import app.search.ui2.SearchResultsViewKt;
import mp.d_2;
import mp.g_2;

// Three-argument callback whose target is selected by kind.
public final class SwitchFunction3 implements g_2 {
    public final int kind;
    public final d_2 block;
    public final String name;

    public SwitchFunction3(int kind, String name, d_2 block) {
        this.kind = kind;
        this.block = block;
        this.name = name;
    }

    /**
     * This constructor fixes kind to 1, the suggestion-item branch.
     */
    public SwitchFunction3(String name, d_2 block) {
        this.kind = 1;
        this.name = name;
        this.block = block;
    }

    @Override
    public final Object j(Object p1, Object p2, Object p3) {
        // kind selects the target; any value other than 0, 1 or 2 falls through to
        // forwardSliderChange. The arguments must match the branch, or the casts throw.
        switch (this.kind) {
            case 0: {
                // Slider branches expect Integer, String, Integer; a null p1 or p3 throws on
                // unboxing.
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return RecipeFilterItems.onSliderValueChanged(this.block, this.name, first, text, second);
            }
            case 1: {
                // Here the arguments are an item scope, a composer and a change mask, not slider
                // values.
                j0.b_2 lazyItemScope = (j0.b_2) p1;
                j1.p_2 composer = (j1.p_2) p2;
                int changed = ((Integer) p3).intValue();
                return SearchResultsViewKt.addSuggestionItem(this.name, this.block, lazyItemScope, composer, changed);
            }
            case 2: {
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return FilterScreenKt.forwardSliderValue(this.block, this.name, first, text, second);
            }
            default: {
                int first = ((Integer) p1).intValue();
                String text = (String) p2;
                int second = ((Integer) p3).intValue();
                return FilterScreenKt.forwardSliderChange(this.block, this.name, first, text, second);
            }
        }
    }
}
