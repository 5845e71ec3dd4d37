package app.detail.ui;

import app.feed.ui.ArticleListKt;

import app.feed.ui.StateCards;

import app.materials4.MaterialType;

import product.ProductState;

import products.ProductList;

import app.readmore.ReadMoreState;

/**
 * Eleven shared fields carry arguments for three composables. Each branch casts them back to the
 * types one constructor stored, so index and constructor must agree. A mismatched pair can fail
 * with ClassCastException when invoked, not when built.
 */
public final class DialogLambda implements mp.f_2 {
    // Selects which composable this lambda invokes.
    public final int index;
    public final x1.q_2 modifier;
    public final Object state;
    public final xo.e_2 firstAction;
    public final Object option;
    public final xo.e_2 thirdAction;
    public final xo.e_2 secondAction;
    public final mp.f_2 content;
    public final xo.e_2 fourthAction;
    public final Object trailing;
    public final int changed;
    public final int defaults;

    /**
     * Always index 0. The slots are crossed: secondAction holds unaryFunction2, thirdAction holds
     * clickCallback2, and option holds a click callback rather than an Integer.
     */
    public DialogLambda(x1.q_2 modifier, ProductState productState, mp.d_2 unaryFunction, mp.a_2 clickCallback, mp.a_2 clickCallback2, mp.d_2 unaryFunction2, mp.f_2 binaryFunction, mp.a_2 clickCallback3, MaterialType materialType, int changed, int defaults) {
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
     * For index 1 state must be a ReadMoreState, otherwise a ProductList. backgroundColor is kept
     * boxed and passed on without unboxing, so a null reaches the target.
     */
    public DialogLambda(x1.q_2 modifier2, Object state, mp.g_2 valueDataChangeHandler, mp.f_2 content, mp.g_2 dataChangeHandler, Integer backgroundColor, mp.g_2 onPageSelected, mp.g_2 onAssetClick, mp.f_2 optValue, int changed, int defaults, int index) {
        this.index = index;
        this.modifier = modifier2;
        this.state = state;
        this.firstAction = valueDataChangeHandler;
        this.content = content;
        this.secondAction = dataChangeHandler;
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
                    mp.d_2 unaryFunction = (mp.d_2) firstAction;
                    mp.a_2 clickCallback = (mp.a_2) option;
                    mp.a_2 clickCallback2 = (mp.a_2) thirdAction;
                    mp.d_2 unaryFunction2 = (mp.d_2) secondAction;
                    mp.a_2 clickCallback3 = (mp.a_2) fourthAction;
                    MaterialType materialType = (MaterialType) trailing;
                    j1.p_2 composer = (j1.p_2) p1;
                    int i = (Integer) p2;
                    // content, changed and defaults are passed without casts in every branch,
                    // because their field types already fit.
                    return MarketingContentKt.marketingContentWithDefaults(modifier, productState, unaryFunction, clickCallback, clickCallback2, unaryFunction2, content, clickCallback3, materialType, changed, defaults, composer, i);
                }
            case 1:
                {
                    ReadMoreState readMoreState = (ReadMoreState) state;
                    mp.g_2 ternaryFunction = (mp.g_2) firstAction;
                    mp.g_2 ternaryFunction2 = (mp.g_2) secondAction;
                    Integer num = (Integer) option;
                    mp.g_2 ternaryFunction3 = (mp.g_2) thirdAction;
                    mp.g_2 ternaryFunction4 = (mp.g_2) fourthAction;
                    mp.f_2 binaryFunction2 = (mp.f_2) trailing;
                    j1.p_2 composer2 = (j1.p_2) p1;
                    int i2 = (Integer) p2;
                    // Branches 1 and 2 share the same argument layout and differ only in the state
                    // type and the target.
                    return StateCards.stateCard(modifier, readMoreState, ternaryFunction, content, ternaryFunction2, num, ternaryFunction3, ternaryFunction4, binaryFunction2, changed, defaults, composer2, i2);
                }
            default:
                {
                    ProductList articleList = (ProductList) state;
                    mp.g_2 ternaryFunction5 = (mp.g_2) firstAction;
                    mp.g_2 ternaryFunction6 = (mp.g_2) secondAction;
                    Integer num2 = (Integer) option;
                    mp.g_2 ternaryFunction7 = (mp.g_2) thirdAction;
                    mp.g_2 ternaryFunction8 = (mp.g_2) fourthAction;
                    mp.f_2 binaryFunction3 = (mp.f_2) trailing;
                    j1.p_2 composer3 = (j1.p_2) p1;
                    int i3 = (Integer) p2;
                    return ArticleListKt.articleListEntry(modifier, articleList, ternaryFunction5, content, ternaryFunction6, num2, ternaryFunction7, ternaryFunction8, binaryFunction3, changed, defaults, composer3, i3);
                }
        }
    }

}
