/*
 * Stores three captured objects, a boolean and an int, and on invoke hands them with the Compose
 * Composer from p1 to one of six composables chosen by caseId. Two constructors fix caseId at 2 or
 * 5. The other two take it from the caller. Casts happen only inside invoke, so a wrong id or
 * field type shows up there as ClassCastException.
 */
package app.dispatch3;

import addproduct.ShoppingListState;
import app.filter.SearchFilterGroupUiKt;
import app.mvi.ScreenState;
import news.ui.NewsDetailKt;
import app.products.ProductList;
import app.recipe.details.RecipeState;
import app.search.FilterGroup;
import app.shopping.ui.MainFabMenu;
import app.shopping.ui.ShoppingListKt;
import app.ui.interaction.b2_2;
import material.NewsState;

/**
 * Two-argument composable lambda with a captured flag; caseId selects the composable that is called.
 */
public final class FlaggedFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 4 pick their own branch; 5 and every other value reach the default branch.
     */
    public final int caseId;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;
    public final int count;

    public FlaggedFunction2(final FilterGroup a0, final ProductList a1, final kotlin.jvm.functions.Function1 a2, final boolean flag, final int count) {
        caseId = 2; arg0 = a0; arg1 = a1; arg2 = a2; this.flag = flag; this.count = count;
    }

    /**
     * Fits cases 0 and 3. arg0 is later cast to RecipeState or NewsState, so the object passed
     * must also be of the type the chosen id expects.
     */
    public FlaggedFunction2(final kotlin.jvm.functions.Function1 a2, final boolean flag, final ScreenState a0, final b2_2 a1, final int count, final int id) {
        caseId = id; arg2 = a2; this.flag = flag; arg0 = a0; arg1 = a1; this.count = count;
    }

    public FlaggedFunction2(final ShoppingListState a0, final kotlin.jvm.functions.Function1 a2, final kotlin.jvm.functions.Function1 a1, final boolean flag, final int count) {
        caseId = 5; arg0 = a0; arg2 = a2; arg1 = a1; this.flag = flag; this.count = count;
    }

    /**
     * Untyped form for ids such as 1 and 4, whose branches read arg0, arg1 and arg2 as quite
     * different types; nothing is checked until invoke.
     */
    public FlaggedFunction2(final boolean flag, final Object a2, final Object a0, final Object a1, final int count, final int id) {
        caseId = id; this.flag = flag; arg2 = a2; arg0 = a0; arg1 = a1; this.count = count;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch(caseId) {
            // p2 is unboxed as the changed flags and passed last, after count and the composer; a
            // null p2 throws NullPointerException before the target runs.
            case 0 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield MaterialRecipeScreenKt.RecipeSection((kotlin.jvm.functions.Function1) arg2, flag, (RecipeState) arg0, (b2_2) arg1, count, c, v); }
            // p2 is still unboxed, so null or a non-Integer fails here, but its value is not
            // passed on. The call gets count with bit 0 forced: 6 becomes 7 and 7 stays 7. This
            // case returns the fixed value kotlin.Unit.INSTANCE, not the call's result.
            case 1 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; ((Integer) p2).intValue();
                c1.a1_2.b(flag, (h3.a_2) arg2, (androidx.compose.ui.Modifier) arg0, (c1.o1_2) arg1, c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(count | 1));
                yield kotlin.Unit.INSTANCE; }
            case 2 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield SearchFilterGroupUiKt.sliderFilterEntry((FilterGroup) arg0, (ProductList) arg1, (kotlin.jvm.functions.Function1) arg2, flag, count, c, v); }
            case 3 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield NewsDetailKt.newsFeedBlockKey((kotlin.jvm.functions.Function1) arg2, flag, (NewsState) arg0, (b2_2) arg1, count, c, v); }
            case 4 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                // All three captured objects are read here as no-argument callbacks, with the flag
                // passed first.
                yield MainFabMenu.showMainFab(flag, (kotlin.jvm.functions.Function0) arg2, (kotlin.jvm.functions.Function0) arg0, (kotlin.jvm.functions.Function0) arg1, count, c, v); }
            // Here arg1 is a second one-argument callback, passed after arg2, and count goes
            // through unchanged as in every case except 1.
            default -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield ShoppingListKt.showRecipeIngredients((ShoppingListState) arg0, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function1) arg1, flag, count, c, v); }
        };
    }
}
