/*
 * Routes a three-argument callback to one of thirty targets chosen by selector, casting the three
 * Object arguments to the types each target expects. Most cases forward the stored Function1 as
 * the first argument of a screen function for material, author or type events. Others pass it to a
 * composable item body that takes a scope, a Composer and flags. Cases 18 and 20 instead call the
 * stored function directly and return Unit. Selectors 0 to 28 each have a case, and every other
 * value falls to onAuthorMaterialClick.
 */
package app.compose.lambdas;

import app.detail.ui.DetailActionsKt;
import app.dispatch3.MaterialRecipeScreenKt;
import app.followers.ui.LazyListItems;
import app.food.ui.FoodScreenKt;
import app.listpicker.ListPickerViewKt;
import app.material.AuthorMaterial;
import app.profile2.ComposableScreensKt;
import app.profile2.ProfileScreenKt;
import app.videocover.MaterialsListScreenKt;
import welnevio.ui.WelneVioMaterialsKt;
import welnevio.ui.WelneVioScreenKt;

import app.ui.core.k2_2;

public final class Function3Dispatch implements kotlin.jvm.functions.Function3 {
    /**
     * Fixed at construction; picks the case in invoke.
     */
    public final int selector;
    /**
     * Passed first to every delegated target, and invoked directly in cases 18 and 20.
     */
    public final kotlin.jvm.functions.Function1 arg;

    /**
     * Arguments arrive as (arg, selector); one instance invoked many times always reaches the same
     * target.
     */
    public Function3Dispatch(kotlin.jvm.functions.Function1 arg, int selector) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p, Object p1, Object p2) {
        // Casts sit inside each case, so a wrong argument type fails with ClassCastException only
        // for the selector that uses it, and unboxing a null into an int local throws
        // NullPointerException.
        switch (this.selector) {
            case 0: {
                int intValue = (Integer) p;
                String trigger = (String) p1;
                int intValue2 = (Integer) p2;
                // The String moves from second to last place: arguments (3, "x", 7) become
                // emitTypeRequest(arg, 3, 7, "x"). Cases 9, 23 and 24 reorder the same way.
                return MaterialStateViewKt.emitTypeRequest(this.arg, intValue, intValue2, trigger);
            }
            case 1: {
                // p1 must be a androidx.compose.runtime.Composer and p2 an Integer. Cases 2, 19, 21, 22, 26 and 27 have the
                // same shape.
                androidx.compose.foundation.lazy.LazyItemScope retryItem = (androidx.compose.foundation.lazy.LazyItemScope) p;
                // Composable cases pass the Integer flags boxed, straight from p2.
                return MaterialStateViewKt.materialRetryItem(this.arg, retryItem, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope it = (androidx.compose.foundation.lazy.LazyItemScope) p;
                return MaterialStateViewKt.retryButtonItem(this.arg, it, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 3: {
                int intValue = (Integer) p;
                int intValue2 = (Integer) p1;
                // Here the arguments arrive as (int, int, String) and keep their order; cases 6,
                // 13, 14 and 28 take the same shape.
                return MaterialStateViewKt.emitMaterialRequest(this.arg, intValue, intValue2, (String) p2);
            }
            case 4: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                // Author-material cases take (AuthorMaterial.Kind, Integer, String) in order;
                // cases 5, 7, 8, 11, 12, 15, 16 and the default share this shape.
                return MaterialStateViewKt.emitAuthorMaterial(this.arg, author, (Integer) p1, (String) p2);
            }
            case 5: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return MaterialStateViewKt.emitMaterialTypeChanged(this.arg, author, (Integer) p1, (String) p2);
            }
            case 6: {
                int intValue = (Integer) p;
                int intValue2 = (Integer) p1;
                // Cases 6 to 9 send to PickerScreens with the same shapes as cases 3, 4 and 0.
                return PickerScreens.sendMaterialRequest(this.arg, intValue, intValue2, (String) p2);
            }
            case 7: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return PickerScreens.sendAuthorMaterialEvent(this.arg, author, (Integer) p1, (String) p2);
            }
            case 8: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return PickerScreens.sendAuthorSelectedEvent(this.arg, author, (Integer) p1, (String) p2);
            }
            case 9: {
                int intValue3 = (Integer) p;
                String trigger = (String) p1;
                int intValue4 = (Integer) p2;
                return PickerScreens.sendTypeRequest(this.arg, intValue3, intValue4, trigger);
            }
            case 10: {
                int intValue5 = (Integer) p;
                boolean booleanValue = (Boolean) p1;
                // Cases 10 and 17 take an int and two Booleans; the second Boolean is passed still
                // boxed here, while case 25 unboxes both.
                return MaterialRecipeScreenKt.dispatchFlagsRequest(this.arg, intValue5, booleanValue, (Boolean) p2);
            }
            case 11: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return MaterialRecipeScreenKt.dispatchAuthorRequest(this.arg, author, (Integer) p1, (String) p2);
            }
            case 12: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return MaterialRecipeScreenKt.dispatchAuthorMaterialAction(this.arg, author, (Integer) p1, (String) p2);
            }
            case 13: {
                int intValue6 = (Integer) p;
                int intValue7 = (Integer) p1;
                return WelneVioMaterialsKt.changeMaterialAmount(this.arg, intValue6, intValue7, (String) p2);
            }
            case 14: {
                int intValue8 = (Integer) p;
                int intValue9 = (Integer) p1;
                return WelneVioScreenKt.MaterialSelected(this.arg, intValue8, intValue9, (String) p2);
            }
            case 15: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return DetailActionsKt.onMaterialTap(this.arg, author, (Integer) p1, (String) p2);
            }
            case 16: {
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return DetailActionsKt.onMaterialPick(this.arg, author, (Integer) p1, (String) p2);
            }
            case 17: {
                int intValue10 = (Integer) p;
                boolean booleanValue2 = (Boolean) p1;
                return DetailActionsKt.onFlagsToggled(this.arg, intValue10, booleanValue2, (Boolean) p2);
            }
            case 18: {
                r2.u_2 filterSelected = (r2.u_2) p;
                r2.u_2 popupPosProvider = (r2.u_2) p1;
                d2.b_2 parentBounds = (d2.b_2) p2;
                // The value handed to arg is a new d2.b_2 built from the long in p1's c field; all
                // three arguments must still have their cast types.
                long j = popupPosProvider.c;
                d2.b_2 anchorBounds = new d2.b_2(j);
                this.arg.invoke(anchorBounds);
                // Whatever arg returns is dropped; this case always yields Unit.
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                androidx.compose.foundation.lazy.LazyItemScope items = (androidx.compose.foundation.lazy.LazyItemScope) p;
                return ListPickerViewKt.addItemButton(this.arg, items, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 20: {
                // p must be a Throwable and goes straight to arg. p1 is never touched, and p2 is
                // cast but unused. The case returns kotlin.Unit.INSTANCE whatever arg returns.
                Throwable exception = (Throwable) p;
                bp.i_2 context = (bp.i_2) p2;
                this.arg.invoke(exception);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) p;
                return ComposableScreensKt.renderItemEntry(this.arg, item, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 22: {
                androidx.compose.foundation.lazy.LazyItemScope it2 = (androidx.compose.foundation.lazy.LazyItemScope) p;
                return ComposableScreensKt.renderItem(this.arg, it2, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 23: {
                int intValue11 = (Integer) p;
                String trigger = (String) p1;
                int intValue12 = (Integer) p2;
                return ComposableScreensKt.dispatchIndexedTypeEntry(this.arg, intValue11, intValue12, trigger);
            }
            case 24: {
                int intValue13 = (Integer) p;
                String trigger2 = (String) p1;
                int intValue14 = (Integer) p2;
                return ComposableScreensKt.dispatchIndexedTypeEntryAlt(this.arg, intValue13, intValue14, trigger2);
            }
            case 25: {
                int intValue = (Integer) p;
                boolean booleanValue = (Boolean) p1;
                boolean booleanValue2 = (Boolean) p2;
                // Both Booleans are unboxed first, so a null p1 or p2 throws NullPointerException
                // before itemAction runs.
                return ProfileScreenKt.itemAction(this.arg, intValue, booleanValue, booleanValue2);
            }
            case 26: {
                androidx.compose.foundation.lazy.LazyItemScope it3 = (androidx.compose.foundation.lazy.LazyItemScope) p;
                return LazyListItems.followerItem(this.arg, it3, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 27: {
                k2_2 rowScope = (k2_2) p;
                // p is cast to k2_2 here rather than to LazyItemScope.
                return FoodScreenKt.FoodTopAppBarSection(this.arg, rowScope, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            }
            case 28: {
                int intValue15 = (Integer) p;
                int intValue16 = (Integer) p1;
                return MaterialsListScreenKt.onMaterialClick(this.arg, intValue15, intValue16, (String) p2);
            }
            default: {
                // Reached for 29 and for every value outside 0 to 28, negatives included.
                AuthorMaterial.Kind author = (AuthorMaterial.Kind) p;
                return MaterialsListScreenKt.onAuthorMaterialClick(this.arg, author, (Integer) p1, (String) p2);
            }
        }
    }
}
