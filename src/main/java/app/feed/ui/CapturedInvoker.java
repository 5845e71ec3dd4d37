/*
 * Captures the twelve arguments of one of four composable screen functions so the call can be
 * replayed later as a two-argument function. Each constructor fixes kind and spreads its arguments
 * over the generic slots first through tenth in its own order. invoke switches on kind, casts each
 * slot back to the type that constructor stored, and calls the matching function with the slots,
 * changedFlags, defaultFlags, the Composer and the int it was given. Because the slot order
 * differs per kind, a constructor and its invoke case must always be changed together.
 */
package app.feed.ui;

import addproduct.ShoppingListState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.coroutines7.FunctionType;
import app.materials4.MaterialType;
import app.readmore.ReadMoreState;
import app.shopping.ui.ShoppingListScreenKt;
import main.ui.MaterialsScreenKt;
import material.NewsState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import news.ui.NewsScreen;
import products.ProductList;

// Holds the arguments of one of four composable calls and replays it, selected by kind.
public final class CapturedInvoker implements Function2 {
    /**
     * Set to 0, 1, 2 or 3 by the constructors; invoke sends 0 to MaterialReadMore, 1 to
     * MaterialsSection, 2 to renderNewsWithFlags, and 3 or any other value to
     * showShoppingListState.
     */
    public final int kind;
    /**
     * Slots first through tenth carry no fixed meaning: what each holds depends on kind, and only
     * the matching invoke case knows which cast to apply.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final FunctionType fifth;
    public final Object sixth;
    public final Object seventh;
    public final FunctionType eighth;
    public final Object ninth;
    public final FunctionType tenth;
    /**
     * Both flag values are captured at construction and forwarded unchanged to the replayed call,
     * ahead of the Composer and the int.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 3 stores its arguments in order: the state in first, then the ten callbacks in second
     * through tenth, as showShoppingListState reads them back.
     */
    public CapturedInvoker(ShoppingListState shoppingListState, Function0 clickCallback, Function0 clickCallback2, Function0 clickCallback3, Function1 unaryFunction, Function1 unaryFunction2, Function1 unaryFunction3, Function1 unaryFunction4, Function0 clickCallback4, Function0 clickCallback5, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.first = shoppingListState;
        this.second = clickCallback;
        this.third = clickCallback2;
        this.fourth = clickCallback3;
        this.fifth = unaryFunction;
        this.sixth = unaryFunction2;
        this.seventh = unaryFunction3;
        this.eighth = unaryFunction4;
        this.ninth = clickCallback4;
        this.tenth = clickCallback5;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0 does not store in argument order: readMoreState goes to sixth, the unary function to
     * fifth and str3 to fourth, matching where case 0 reads them.
     */
    public CapturedInvoker(Modifier modifier2, String str, String str2, ReadMoreState readMoreState, Function1 unaryFunction, String str3, Integer num, Function3 ternaryFunction, Function3 ternaryFunction2, Function2 binaryFunction, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = modifier2;
        this.second = str;
        this.third = str2;
        this.sixth = readMoreState;
        this.fifth = unaryFunction;
        this.fourth = str3;
        this.seventh = num;
        this.eighth = ternaryFunction;
        this.ninth = ternaryFunction2;
        this.tenth = binaryFunction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2 also shuffles slots, for example the first unary function into fifth, the second into
     * third and the binary function into tenth.
     */
    public CapturedInvoker(Modifier modifier2, NewsState newsState, Function1 unaryFunction, Function1 unaryFunction2, Function2 binaryFunction, Function0 clickCallback, Function0 clickCallback2, Function0 clickCallback3, Function0 clickCallback4, MaterialType materialType, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.first = modifier2;
        this.second = newsState;
        this.fifth = unaryFunction;
        this.third = unaryFunction2;
        this.tenth = binaryFunction;
        this.fourth = clickCallback;
        this.sixth = clickCallback2;
        this.seventh = clickCallback3;
        this.eighth = clickCallback4;
        this.ninth = materialType;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1 puts productList in third and the string in second, and fills the remaining slots
     * back to front relative to argument order.
     */
    public CapturedInvoker(Modifier modifier2, ProductList productList, String str, Function2 binaryFunction, Function2 binaryFunction2, Function3 ternaryFunction, Integer num, Function3 ternaryFunction2, Function3 ternaryFunction3, Function3 ternaryFunction4, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.first = modifier2;
        this.third = productList;
        this.second = str;
        this.tenth = binaryFunction;
        this.fourth = binaryFunction2;
        this.eighth = ternaryFunction;
        this.seventh = num;
        this.ninth = ternaryFunction2;
        this.sixth = ternaryFunction3;
        this.fifth = ternaryFunction4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer, or the casts and unboxing throw; for
     * example, a kind 1 invoker called with a composer and 5 runs MaterialsSection with its ten
     * captured values, both flags, that composer and 5, and returns that call's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return MaterialReadMoreKt.MaterialReadMore((Modifier) this.first, (String) this.second, (String) this.third, (ReadMoreState) this.sixth, (Function1) this.fifth, (String) this.fourth, (Integer) this.seventh, (Function3) this.eighth, (Function3) this.ninth, (Function2) this.tenth, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return MaterialsScreenKt.MaterialsSection((Modifier) this.first, (ProductList) this.third, (String) this.second, (Function2) this.tenth, (Function2) this.fourth, (Function3) this.eighth, (Integer) this.seventh, (Function3) this.ninth, (Function3) this.sixth, (Function3) this.fifth, this.changedFlags, this.defaultFlags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return NewsScreen.renderNewsWithFlags((Modifier) this.first, (NewsState) this.second, (Function1) this.fifth, (Function1) this.third, (Function2) this.tenth, (Function0) this.fourth, (Function0) this.sixth, (Function0) this.seventh, (Function0) this.eighth, (MaterialType) this.ninth, this.changedFlags, this.defaultFlags, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ShoppingListScreenKt.showShoppingListState((ShoppingListState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function1) this.seventh, (Function1) this.eighth, (Function0) this.ninth, (Function0) this.tenth, this.changedFlags, this.defaultFlags, composer4, intValue4);
        }
    }
}
