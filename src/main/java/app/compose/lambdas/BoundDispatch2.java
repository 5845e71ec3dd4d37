package app.compose.lambdas;

import app.analytics.AnalyticsLogKt;
import app.cart2.CartItem;
import app.cartui.CartItemCardKt;
import app.comments3.CommentsScreenKt2;
import app.content.AppNavGraph;
import app.cooking.CookingAdviceCardKt;
import app.dispatch3.IngredientsSectionKt;
import app.fridge.store.FridgeState;
import app.fridge2.FridgeContentKt;
import app.ingredients.ui.CookingStepUiKt;
import app.recipe.details.RecipeInfo;
import app.recipe.details.RecipeState;
import app.screens.Screen;
import app.search2.SearchBarComposables;
import app.settings2.SingleEventChannel;
import app.ui.text.IconButtonKt;
import app.ui.text.TextKt;
import cookingsteps.CookingStep;
import details.DetailsScreenKt;
import detailsmodel.DetailsModel;
import detailsstyle.DetailsStyle;
import dialog.MessageDialogKt;
import folder.Folder;
import markup.Markup;
import products.ProductList;
import ui.button.ButtonColors;
import ui.button.ButtonEnabledState;
import ui.button.TextLayoutOptions;
import ui.shape.ButtonShape;

/**
 * Two-argument lambda that re-invokes one of several composables with its captured
 * arguments; {@code caseId} selects the composable.
 */
public final class BoundDispatch2 implements mp.f_2 {
    /**
     * Fixed at construction. The typed constructors hard-code it to 0, 4, 5, 7, 8, 9, 11 or 12, so
     * callers using them cannot pair an id with the wrong argument types.
     */
    public final int caseId;

    /**
     * The six Object fields are plain slots, and their names do not follow the callee's parameter
     * order. A constructor and its case in invoke must put each argument in the same slot. If they
     * don't, the cast in invoke throws ClassCastException for any non-null value of another type.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final Object context;

    public final Object fourthArg;

    public final Object fifthArg;

    public final int intArgA;

    public final int intArgB;

    public BoundDispatch2(
            String firstArg,
            String secondArg,
            String thirdArg,
            x1.q_2 context,
            x1.q_2 fourthArg,
            x1.q_2 fifthArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 12;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.context = context;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * For case 11 the ButtonShape goes in the context slot. searchBarEntry receives it as its
     * sixth argument, after fifthArg, and receives secondArg fourth.
     */
    public BoundDispatch2(
            n3.v_2 firstArg,
            String thirdArg,
            mp.d_2 fourthArg,
            mp.a_2 secondArg,
            c2.y_2 fifthArg,
            ButtonShape context,
            int intArgA,
            int intArgB) {
        super();
        caseId = 11;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.context = context;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * For case 8 the context slot holds an mp.d_2 instead of an x1.q_2. detailsScreen receives
     * thirdArg as its second argument and secondArg as its sixth.
     */
    public BoundDispatch2(
            DetailsModel firstArg,
            DetailsStyle thirdArg,
            mp.f_2 fourthArg,
            mp.f_2 fifthArg,
            mp.d_2 context,
            mp.a_2 secondArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 8;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.context = context;
        this.secondArg = secondArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * fifthArg holds the String, and invoke passes it third, ahead of the three mp.a_2 slots. For
     * example, the order is context, firstArg, fifthArg, secondArg, thirdArg, fourthArg.
     */
    public BoundDispatch2(
            x1.q_2 context,
            e9.c0_2 firstArg,
            String fifthArg,
            mp.a_2 secondArg,
            mp.a_2 thirdArg,
            mp.a_2 fourthArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 7;
        this.context = context;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * This is the only constructor for cases 1, 2, 3, 6, 10 and the default case, which have no
     * typed constructor. caseId is not checked here, so any value outside 0 to 12 makes invoke
     * call cookingAdviceCardWithFlags. A caseId that does not match the slot types is only
     * detected as a ClassCastException inside invoke.
     */
    public BoundDispatch2(
            x1.q_2 context,
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            Object fourthArg,
            Object fifthArg,
            int intArgA,
            int intArgB,
            int caseId) {
        super();
        this.caseId = caseId;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * secondArg holds the mp.a_2 callback, and invoke passes it sixth, after the three styling
     * slots.
     */
    public BoundDispatch2(
            x1.q_2 context,
            String firstArg,
            ButtonColors thirdArg,
            ButtonEnabledState fourthArg,
            TextLayoutOptions fifthArg,
            mp.a_2 secondArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 4;
        this.context = context;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * Same slot layout as case 4 except for the last slot: fifthArg carries a ButtonShape, and the
     * callback in secondArg is passed fifth.
     */
    public BoundDispatch2(
            x1.q_2 context,
            String firstArg,
            ButtonEnabledState thirdArg,
            TextLayoutOptions fourthArg,
            mp.a_2 secondArg,
            ButtonShape fifthArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 5;
        this.context = context;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * The two Strings after firstArg are stored in fourthArg and fifthArg, and the two mp.a_2
     * callbacks in secondArg and thirdArg. messageDialog receives the three strings first and the
     * callbacks after them.
     */
    public BoundDispatch2(
            x1.q_2 context,
            String firstArg,
            String fourthArg,
            String fifthArg,
            mp.a_2 secondArg,
            mp.a_2 thirdArg,
            int intArgA,
            int intArgB) {
        super();
        caseId = 9;
        this.context = context;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    /**
     * Here context comes last in the parameter list, but folderScreen still receives it sixth,
     * right after fifthArg.
     */
    public BoundDispatch2(
            Folder firstArg,
            mp.a_2 secondArg,
            mp.a_2 thirdArg,
            mp.a_2 fourthArg,
            mp.a_2 fifthArg,
            x1.q_2 context,
            int intArgA,
            int intArgB) {
        super();
        caseId = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.context = context;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Every case passes intArgA and intArgB unchanged, then o cast to j1.p_2 and o2 cast to
        // Integer. A null o2 gets through the cast, while an argument of any other type throws
        // ClassCastException before the callee runs.
        switch (caseId) {
            case 0:
                return FolderEditorKt.folderScreen(
                        (Folder) firstArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        (mp.a_2) fourthArg,
                        (mp.a_2) fifthArg,
                        (x1.q_2) context,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 1:
                return IngredientsSectionKt.showIngredients(
                        (x1.q_2) context,
                        (RecipeState) firstArg,
                        (mp.d_2) secondArg,
                        (mp.d_2) thirdArg,
                        (mp.d_2) fourthArg,
                        (b0.b2_2) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 2:
                return CommentsScreenKt2.showCommentsBlock(
                        (x1.q_2) context,
                        (ProductList) firstArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        (mp.d_2) fourthArg,
                        (Screen) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 3:
                return FridgeContentKt.fridgeContent(
                        (x1.q_2) context,
                        (FridgeState) firstArg,
                        (SingleEventChannel) secondArg,
                        (ProductList) thirdArg,
                        (ProductList) fourthArg,
                        (mp.d_2) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 4:
                return IconButtonKt.iconButton(
                        (x1.q_2) context,
                        (String) firstArg,
                        (ButtonColors) thirdArg,
                        (ButtonEnabledState) fourthArg,
                        (TextLayoutOptions) fifthArg,
                        (mp.a_2) secondArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 5:
                return TextKt.textWithDefaults(
                        (x1.q_2) context,
                        (String) firstArg,
                        (ButtonEnabledState) thirdArg,
                        (TextLayoutOptions) fourthArg,
                        (mp.a_2) secondArg,
                        (ButtonShape) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 6:
                return CookingStepUiKt.cookingStep(
                        (x1.q_2) context,
                        (CookingStep) firstArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        (mp.a_2) fourthArg,
                        (mp.a_2) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 7:
                return AppNavGraph.navHostWithArgs(
                        (x1.q_2) context,
                        (e9.c0_2) firstArg,
                        (String) fifthArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        (mp.a_2) fourthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 8:
                return DetailsScreenKt.detailsScreen(
                        (DetailsModel) firstArg,
                        (DetailsStyle) thirdArg,
                        (mp.f_2) fourthArg,
                        (mp.f_2) fifthArg,
                        (mp.d_2) context,
                        (mp.a_2) secondArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 9:
                return MessageDialogKt.messageDialog(
                        (x1.q_2) context,
                        (String) firstArg,
                        (String) fourthArg,
                        (String) fifthArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 10:
                return CartItemCardKt.cartItemCardDefault(
                        (x1.q_2) context,
                        (CartItem) firstArg,
                        (mp.a_2) secondArg,
                        (mp.a_2) thirdArg,
                        (mp.a_2) fourthArg,
                        (mp.a_2) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 11:
                return SearchBarComposables.searchBarEntry(
                        (n3.v_2) firstArg,
                        (String) thirdArg,
                        (mp.d_2) fourthArg,
                        (mp.a_2) secondArg,
                        (c2.y_2) fifthArg,
                        (ButtonShape) context,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            case 12:
                return AnalyticsLogKt.AnalyticsLogRow(
                        (String) firstArg,
                        (String) secondArg,
                        (String) thirdArg,
                        (x1.q_2) context,
                        (x1.q_2) fourthArg,
                        (x1.q_2) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
            // Reached for every caseId other than 0 to 12, including negative values, not only for
            // 13.
            default:
                return CookingAdviceCardKt.cookingAdviceCardWithFlags(
                        (x1.q_2) context,
                        (Markup) firstArg,
                        (mp.d_2) secondArg,
                        (mp.f_2) thirdArg,
                        (mp.d_2) fourthArg,
                        (RecipeInfo) fifthArg,
                        intArgA,
                        intArgB,
                        (j1.p_2) o,
                        (Integer) o2);
        }
    }
}
