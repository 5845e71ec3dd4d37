/*
 * Captures a full set of arguments for one of three composables, a marketing content block, a
 * state card or an article list, and replays them when Compose calls it with a Composer and a
 * change int. Values are stored in general-purpose fields, and each branch casts them back to the
 * types its constructor stored. The first constructor fixes index 0. The second serves index 1 and
 * the default, which read the same fields with different state types. The captured changed and
 * defaults ints go along with the runtime pair on every call.
 */
package app.detail.ui;

import app.feed.ui.ArticleListKt;

import app.feed.ui.StateCards;

import app.materials4.MaterialType;

import product.ProductState;

import products.ProductList;

import app.readmore.ReadMoreState;

/**
 * Field names do not match the argument position each value takes in the call; the branches, not
 * the names, define the mapping.
 */
public final class DialogLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int index;
    /**
     * The modifier is passed unchanged as the first argument in every branch.
     */
    public final androidx.compose.ui.Modifier modifier;
    /**
     * For index 0 this holds a ProductState, for index 1 a ReadMoreState, and for the default a
     * ProductList.
     */
    public final Object state;
    public final xo.e_2 firstAction;
    /**
     * It holds a Function0 from the first constructor and an Integer from the second, and each
     * branch casts it to match.
     */
    public final Object option;
    public final xo.e_2 thirdAction;
    public final xo.e_2 secondAction;
    /**
     * This is the one function field typed directly as Function2, so it is passed to every call
     * without a cast.
     */
    public final kotlin.jvm.functions.Function2 content;
    public final xo.e_2 fourthAction;
    /**
     * It holds a MaterialType from the first constructor and a Function2 from the second.
     */
    public final Object trailing;
    /**
     * The captured changed and defaults ints are forwarded as they are, ahead of the runtime
     * Composer and int.
     */
    public final int changed;
    public final int defaults;

    /**
     * The selector is fixed at 0 here because only route 0 casts state to ProductState and
     * trailing to MaterialType.
     */
    public DialogLambda(androidx.compose.ui.Modifier modifier, ProductState productState, kotlin.jvm.functions.Function1 unaryFunction, kotlin.jvm.functions.Function0 clickCallback, kotlin.jvm.functions.Function0 clickCallback2, kotlin.jvm.functions.Function1 unaryFunction2, kotlin.jvm.functions.Function2 binaryFunction, kotlin.jvm.functions.Function0 clickCallback3, MaterialType materialType, int changed, int defaults) {
        this.index = 0;
        this.modifier = modifier;
        this.state = productState;
        this.firstAction = unaryFunction;
        this.option = clickCallback;
        this.thirdAction = clickCallback2;
        this.secondAction = unaryFunction2;
        this.content = binaryFunction;
        this.fourthAction = clickCallback3;
        this.trailing = materialType;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The index given must match the state object: 1 expects a ReadMoreState, and any other value
     * expects a ProductList. A mismatch throws ClassCastException on the first call rather than
     * here.
     */
    public DialogLambda(androidx.compose.ui.Modifier modifier2, Object state, kotlin.jvm.functions.Function3 valueDataChangeHandler, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function3 dataChangeHandler, Integer backgroundColor, kotlin.jvm.functions.Function3 onPageSelected, kotlin.jvm.functions.Function3 onAssetClick, kotlin.jvm.functions.Function2 optValue, int changed, int defaults, int index) {
        this.index = index;
        this.modifier = modifier2;
        this.state = state;
        this.firstAction = valueDataChangeHandler;
        this.content = content;
        this.secondAction = dataChangeHandler;
        // The parameter named backgroundColor is kept in option and comes back out as the Integer
        // argument in routes 1 and the default.
        this.option = backgroundColor;
        this.thirdAction = onPageSelected;
        this.fourthAction = onAssetClick;
        this.trailing = optValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                {
                    ProductState productState = (ProductState) state;
                    kotlin.jvm.functions.Function1 unaryFunction = (kotlin.jvm.functions.Function1) firstAction;
                    kotlin.jvm.functions.Function0 clickCallback = (kotlin.jvm.functions.Function0) option;
                    kotlin.jvm.functions.Function0 clickCallback2 = (kotlin.jvm.functions.Function0) thirdAction;
                    kotlin.jvm.functions.Function1 unaryFunction2 = (kotlin.jvm.functions.Function1) secondAction;
                    kotlin.jvm.functions.Function0 clickCallback3 = (kotlin.jvm.functions.Function0) fourthAction;
                    MaterialType materialType = (MaterialType) trailing;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    int i = (Integer) p2;
                    // Call order for route 0: the Function1 from firstAction, then the two
                    // Function0s from option and thirdAction, then the Function1 from
                    // secondAction, then content, then fourthAction.
                    return MarketingContentKt.marketingContentWithDefaults(modifier, productState, unaryFunction, clickCallback, clickCallback2, unaryFunction2, content, clickCallback3, materialType, changed, defaults, composer, i);
                }
            case 1:
                {
                    ReadMoreState readMoreState = (ReadMoreState) state;
                    kotlin.jvm.functions.Function3 ternaryFunction = (kotlin.jvm.functions.Function3) firstAction;
                    kotlin.jvm.functions.Function3 ternaryFunction2 = (kotlin.jvm.functions.Function3) secondAction;
                    Integer num = (Integer) option;
                    kotlin.jvm.functions.Function3 ternaryFunction3 = (kotlin.jvm.functions.Function3) thirdAction;
                    kotlin.jvm.functions.Function3 ternaryFunction4 = (kotlin.jvm.functions.Function3) fourthAction;
                    kotlin.jvm.functions.Function2 binaryFunction2 = (kotlin.jvm.functions.Function2) trailing;
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                    int i2 = (Integer) p2;
                    // Routes 1 and the default use the same argument order. content comes fourth,
                    // between the first and second Function3, and the Integer from option comes
                    // sixth.
                    return StateCards.stateCard(modifier, readMoreState, ternaryFunction, content, ternaryFunction2, num, ternaryFunction3, ternaryFunction4, binaryFunction2, changed, defaults, composer2, i2);
                }
            default:
                {
                    ProductList articleList = (ProductList) state;
                    kotlin.jvm.functions.Function3 ternaryFunction5 = (kotlin.jvm.functions.Function3) firstAction;
                    kotlin.jvm.functions.Function3 ternaryFunction6 = (kotlin.jvm.functions.Function3) secondAction;
                    Integer num2 = (Integer) option;
                    kotlin.jvm.functions.Function3 ternaryFunction7 = (kotlin.jvm.functions.Function3) thirdAction;
                    kotlin.jvm.functions.Function3 ternaryFunction8 = (kotlin.jvm.functions.Function3) fourthAction;
                    kotlin.jvm.functions.Function2 binaryFunction3 = (kotlin.jvm.functions.Function2) trailing;
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p1;
                    int i3 = (Integer) p2;
                    // This matches route 1 except that state is cast to ProductList and the target
                    // is articleListEntry.
                    return ArticleListKt.articleListEntry(modifier, articleList, ternaryFunction5, content, ternaryFunction6, num2, ternaryFunction7, ternaryFunction8, binaryFunction3, changed, defaults, composer3, i3);
                }
        }
    }

}
