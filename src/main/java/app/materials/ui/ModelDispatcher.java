/*
 * Holds the arguments for one of two lazy-list builders and runs it when invoked with the
 * builder's s_2 argument. The ProductList constructor sets kind 0 and stores an Integer in model
 * and a Function3 in extra. The MagazineState constructor sets kind 1 and stores a Function1 in
 * both. invoke casts these fields back by kind.
 */
package app.materials.ui;

import app.journal.magazine2.MagazineState;
import app.magazine.MaterialsListKt;
import app.products.ProductList;
import app.ui.lazy.s_2;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Builds lazy-list content through one of two builders selected by {@code kind}.
 */
public final class ModelDispatcher implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object model;
    public final Function2 state;
    /**
     * Declared as kotlin.Function so it can hold either the Function3 of kind 0 or the Function1
     * of kind 1.
     */
    public final Function extra;
    public final Function3 first;
    public final Function3 second;
    public final Function3 third;
    public final Function2 fourth;

    public ModelDispatcher(MagazineState owner, Function1 model, Function2 state, Function1 extra, Function3 first, Function3 second, Function3 third, Function2 fourth) {
        this.kind = 1;
        this.owner = owner;
        this.model = model;
        this.state = state;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Unlike the MagazineState constructor, the last parameter here is extra and fourth is fourth,
     * yet each still fills the field of the same name.
     */
    public ModelDispatcher(ProductList owner, Integer model, Function2 state, Function2 fourth, Function3 first, Function3 second, Function3 third, Function3 extra) {
        this.kind = 0;
        this.owner = owner;
        this.model = model;
        this.state = state;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object arg0) {
        switch (kind) {
            case 0:
                // Passes fourth before first, second and third; the kind 1 branch passes fourth
                // after them, so the two targets use different argument orders.
                return MaterialsSectionKt.materialsLazyRow((ProductList) owner, (Integer) model, state, fourth, first, second, third, (Function3) extra, (s_2) arg0);
            default:
                return MaterialsListKt.materialsLazyList((MagazineState) owner, (Function1) model, state, (Function1) extra, first, second, third, fourth, (s_2) arg0);
        }
    }
}
