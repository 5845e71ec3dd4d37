/*
 * A single Function2 class serves as the composable content for several screens. An index picks
 * the target function, and one stored object plus one boolean feed it. When Compose invokes it,
 * obj is the Composer and obj2 the boxed changed-flags. Each case casts target to the type its
 * callee expects, so the constructor must pair the index with a matching object.
 */
package app.compose2;

import app.cart2.ProductCard;

import app.catalog.ui.CatalogGridKt;

import com.google.android.gms.internal.measurement.k5_2;

import dispatch.DispatchOptions;

import app.ingredients.ui.UgcEmailEmptyComposables;

import androidx.compose.runtime.Composer;

import layout.OptionsRowKt;

import recipe.order.ui.VelmeZaDetailsKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Object target;
    public final boolean flag;

    /**
     * The trailing int is ignored. This overload always builds index 4, whose target is
     * DispatchOptions.
     */
    public ComposeLambda(DispatchOptions dispatchOptions, boolean z, int i) {
        this.index = 4;
        this.target = dispatchOptions;
        this.flag = z;
    }

    /**
     * Here the stored index is the one given. This overload and the next differ only in argument
     * order, so a call site with a boolean first reaches the other one.
     */
    public ComposeLambda(Object obj, boolean z, int i) {
        this.index = i;
        this.target = obj;
        this.flag = z;
    }

    public ComposeLambda(boolean z, Object obj, int i) {
        this.index = i;
        this.flag = z;
        this.target = obj;
    }

    /**
     * The int is ignored and the index is fixed at 1. That case casts target to Function2.
     */
    public ComposeLambda(boolean z, kotlin.jvm.functions.Function2 binaryFunction, int i) {
        this.index = 1;
        this.flag = z;
        this.target = binaryFunction;
    }

    // The index selects which composable body this lambda runs.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // Index 0 needs target to be the Function1 that ComposeHelpers hands over for the
                // toggle.
                return ComposeHelpers.toggleSwitch(this.flag, (kotlin.jvm.functions.Function1) this.target, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                kotlin.jvm.functions.Function2 binaryFunction = (kotlin.jvm.functions.Function2) this.target;
                // Cases 1 and 4 ignore obj2 and pass androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) in its place.
                int iK = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                k5_2.c(this.flag, binaryFunction, (Composer) obj, iK);
                return Unit.INSTANCE;
            case 2:
                return UgcEmailEmptyComposables.emptyView((kotlin.jvm.functions.Function0) this.target, this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Index 3 casts target to ProductCard; a different object type fails the cast at
                // this point.
                return VelmeZaDetailsKt.bodyTextEntry(this.flag, (ProductCard) this.target, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                DispatchOptions dispatchOptions = (DispatchOptions) this.target;
                int iK2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OptionsRowKt.render(dispatchOptions, this.flag, (Composer) obj, iK2);
                return Unit.INSTANCE;
            // Any index outside 0 to 4 lands here, so target must then be a Modifier.
            default:
                return CatalogGridKt.ProgressBannerSection((Modifier) this.target, this.flag, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
