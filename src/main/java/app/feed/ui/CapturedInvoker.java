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
import functions.BinaryFunction;
import functions.ClickCallback;
import functions.TernaryFunction;
import functions.UnaryFunction;
import news.ui.NewsScreen;
import products.ProductList;

// Holds the arguments of one of four composable calls and replays it, selected by kind.
public final class CapturedInvoker implements BinaryFunction {
    /**
     * Slots are shared between kinds. Each constructor fills them in its own order, and invoke
     * must read the same slots back for that kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * fifth, eighth and tenth are typed FunctionType, so every constructor must put a function in
     * them.
     */
    public final FunctionType fifth;
    public final Object sixth;
    public final Object seventh;
    public final FunctionType eighth;
    public final Object ninth;
    public final FunctionType tenth;
    public final int changedFlags;
    public final int defaultFlags;

    public CapturedInvoker(ShoppingListState shoppingListState, ClickCallback clickCallback, ClickCallback clickCallback2, ClickCallback clickCallback3, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, UnaryFunction unaryFunction3, UnaryFunction unaryFunction4, ClickCallback clickCallback4, ClickCallback clickCallback5, int changedFlags, int defaultFlags) {
        // Kind 3 reaches the default branch of invoke. Any kind other than 0 to 2 renders the
        // shopping list.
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

    public CapturedInvoker(Modifier modifier2, String str, String str2, ReadMoreState readMoreState, UnaryFunction unaryFunction, String str3, Integer num, TernaryFunction ternaryFunction, TernaryFunction ternaryFunction2, BinaryFunction binaryFunction, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = modifier2;
        this.second = str;
        this.third = str2;
        // readMoreState goes in sixth and str3 in fourth. Case 0 reads them back from those slots.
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

    public CapturedInvoker(Modifier modifier2, NewsState newsState, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, BinaryFunction binaryFunction, ClickCallback clickCallback, ClickCallback clickCallback2, ClickCallback clickCallback3, ClickCallback clickCallback4, MaterialType materialType, int changedFlags, int defaultFlags) {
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

    public CapturedInvoker(Modifier modifier2, ProductList productList, String str, BinaryFunction binaryFunction, BinaryFunction binaryFunction2, TernaryFunction ternaryFunction, Integer num, TernaryFunction ternaryFunction2, TernaryFunction ternaryFunction3, TernaryFunction ternaryFunction4, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.first = modifier2;
        // productList is stored in third and str in second. Case 1 passes third before second,
        // restoring the parameter order.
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. Otherwise the casts or intValue
        // throw. The captured flags come before the composer and the int.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return MaterialReadMoreKt.MaterialReadMore((Modifier) this.first, (String) this.second, (String) this.third, (ReadMoreState) this.sixth, (UnaryFunction) this.fifth, (String) this.fourth, (Integer) this.seventh, (TernaryFunction) this.eighth, (TernaryFunction) this.ninth, (BinaryFunction) this.tenth, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return MaterialsScreenKt.MaterialsSection((Modifier) this.first, (ProductList) this.third, (String) this.second, (BinaryFunction) this.tenth, (BinaryFunction) this.fourth, (TernaryFunction) this.eighth, (Integer) this.seventh, (TernaryFunction) this.ninth, (TernaryFunction) this.sixth, (TernaryFunction) this.fifth, this.changedFlags, this.defaultFlags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return NewsScreen.renderNewsWithFlags((Modifier) this.first, (NewsState) this.second, (UnaryFunction) this.fifth, (UnaryFunction) this.third, (BinaryFunction) this.tenth, (ClickCallback) this.fourth, (ClickCallback) this.sixth, (ClickCallback) this.seventh, (ClickCallback) this.eighth, (MaterialType) this.ninth, this.changedFlags, this.defaultFlags, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ShoppingListScreenKt.showShoppingListState((ShoppingListState) this.first, (ClickCallback) this.second, (ClickCallback) this.third, (ClickCallback) this.fourth, (UnaryFunction) this.fifth, (UnaryFunction) this.sixth, (UnaryFunction) this.seventh, (UnaryFunction) this.eighth, (ClickCallback) this.ninth, (ClickCallback) this.tenth, this.changedFlags, this.defaultFlags, composer4, intValue4);
        }
    }
}
