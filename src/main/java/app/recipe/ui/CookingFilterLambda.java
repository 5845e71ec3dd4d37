/*
 * Two-argument callback shared by three unrelated call sites: tag 0 draws a nutrition row, tag 1
 * reports a change in a store search item's visibility, and any other tag handles a cooking-mode
 * step selection. The three Object captures change type with the tag, so constructor arguments
 * must match the casts in the chosen branch, or invoke throws ClassCastException.
 */
package app.recipe.ui;

import app.analytics6.StoreSearchEvents;
import app.cooking.CookingModeViewKt;
import coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import lazylist.ListStateHolder;
import androidx.compose.ui.Modifier;
import ru.x5.feature_store.search.mvi.StoreSearchStore;
import androidx.compose.runtime.Composer;
import store.search.StoreSearchState;
import store.search.navigation.StoreSearchComposables;

public final class CookingFilterLambda implements Function2 {
    public final int tag;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public CookingFilterLambda(Object firstCapture, Object secondCapture, Object thirdCapture, int tag) {
        this.tag = tag;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0:
                // For the row, the captures are a modifier and two strings, and the arguments are
                // the Composer and the change-flags integer.
                return NutritionRowKt.nutritionRow((Modifier) this.firstCapture, (String) this.secondCapture, (String) this.thirdCapture, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Here the arguments are an item position and a visibility flag, both boxed, and
                // they are passed on without unboxing.
                return StoreSearchComposables.onItemVisibilityChanged((StoreSearchEvents) this.firstCapture, (StoreSearchState) this.secondCapture, (StoreSearchStore) this.thirdCapture, (Integer) obj, (Boolean) obj2);
            default:
                // Captures are the event callback, coroutine scope and list state; the arguments
                // are an index and a string.
                return CookingModeViewKt.onStepSelected((Function1) this.firstCapture, (CoroutineScope) this.secondCapture, (ListStateHolder) this.thirdCapture, (Integer) obj, (String) obj2);
        }
    }
}
