package app.compose2;

import app.cart2.ProductCard;

import app.catalog.ui.CatalogGridKt;

import com.google.android.gms.internal.measurement.k5_2;

import dispatch.DispatchOptions;

import app.ingredients.ui.UgcEmailEmptyComposables;

import app.core.j_2;
import app.core.p_2;

import layout.OptionsRowKt;

import recipe.order.ui.VelmeZaDetailsKt;

import app.combinators.q_2;

import app.coroutines7.e0_2;

/**
 * Two-argument lambda whose first argument is the composer. target and flag are the captured
 * values.
 */
public final class ComposeLambda implements mp.f_2 {
    public final int index;
    public final Object target;
    public final boolean flag;

    /**
     * Always sets index 4 and ignores i, so this form always renders the options row.
     */
    public ComposeLambda(DispatchOptions dispatchOptions, boolean z, int i) {
        this.index = 4;
        this.target = dispatchOptions;
        this.flag = z;
    }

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
     * Always sets index 1 and ignores i.
     */
    public ComposeLambda(boolean z, mp.f_2 binaryFunction, int i) {
        this.index = 1;
        this.flag = z;
        this.target = binaryFunction;
    }

    // The index selects which composable body this lambda runs.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return ComposeHelpers.toggleSwitch(this.flag, (mp.d_2) this.target, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                mp.f_2 binaryFunction = (mp.f_2) this.target;
                // Cases 1 and 4 ignore obj2 and pass j_2.K(1) in its place.
                int iK = j_2.K(1);
                k5_2.c(this.flag, binaryFunction, (p_2) obj, iK);
                return e0_2.a;
            case 2:
                return UgcEmailEmptyComposables.emptyView((mp.a_2) this.target, this.flag, (p_2) obj, ((Integer) obj2).intValue());
            case 3:
                return VelmeZaDetailsKt.bodyTextEntry(this.flag, (ProductCard) this.target, (p_2) obj, ((Integer) obj2).intValue());
            case 4:
                DispatchOptions dispatchOptions = (DispatchOptions) this.target;
                int iK2 = j_2.K(1);
                OptionsRowKt.render(dispatchOptions, this.flag, (p_2) obj, iK2);
                return e0_2.a;
            // Any index outside 0 to 4 lands here, so target must then be a q_2.
            default:
                return CatalogGridKt.ProgressBannerSection((q_2) this.target, this.flag, (p_2) obj, ((Integer) obj2).intValue());
        }
    }
}
