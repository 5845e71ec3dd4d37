/*
 * Packs a call to one of fourteen composable functions into a kotlin Function2, so the call can
 * run later given only a Composer and an Integer. Each constructor stores its arguments in the
 * same six Object slots plus two ints and fixes caseId. invoke then switches on caseId, casts each
 * slot back to the type that callee expects, and passes the slots in the callee's parameter order,
 * followed by the two ints, the Composer and the Integer. Slot names do not follow argument
 * positions, and which slot feeds which parameter differs per case. A constructor and its matching
 * case in invoke must therefore be changed together.
 */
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
public final class BoundDispatch2 implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch of invoke. The fixed constructors set 12, 11, 8, 7, 4, 5, 9 or 0, and the
     * general constructor accepts any value. Any value outside 0..12 falls to the default cooking
     * advice card branch.
     */
    public final int caseId;

    /**
     * Holds the main model for most cases, such as a Folder, RecipeState, CartItem or
     * DetailsModel, but a String in cases 4, 5, 9 and 12.
     */
    public final Object firstArg;

    /**
     * Its type depends on the case: usually a Function0 or Function1 callback, but a
     * SingleEventChannel in case 3 and a String in case 12.
     */
    public final Object secondArg;

    /**
     * Has no fixed type: among others, a ProductList in case 3, a ButtonColors in case 4, a
     * DetailsStyle in case 8, a String in cases 11 and 12, and a Function2 in the default case.
     */
    public final Object thirdArg;

    /**
     * Despite its name, holds the Modifier in most cases, but a Function1 in case 8 and a
     * ButtonShape in case 11; invoke casts it to whichever type the selected callee needs.
     */
    public final Object context;

    /**
     * Its type depends on the case: for example a ProductList in case 3, a TextLayoutOptions in
     * case 5, a Function2 in case 8, a String in case 9 and a Modifier in case 12.
     */
    public final Object fourthArg;

    /**
     * Its type depends on the case: for example a Screen in case 2, a ButtonShape in case 5, a
     * String in cases 7 and 9, and a RecipeInfo in the default case.
     */
    public final Object fifthArg;

    /**
     * Passed unchanged as the first of the two trailing ints to every callee; this class never
     * reads or alters it otherwise.
     */
    public final int intArgA;

    /**
     * Passed unchanged right after intArgA to every callee.
     */
    public final int intArgB;

    /**
     * Builds case 12: three Strings, then three Modifiers, each stored in the slot of the same
     * name, so invoke forwards them to AnalyticsLogRow in constructor order.
     */
    public BoundDispatch2(
            String firstArg,
            String secondArg,
            String thirdArg,
            androidx.compose.ui.Modifier context,
            androidx.compose.ui.Modifier fourthArg,
            androidx.compose.ui.Modifier fifthArg,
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
     * Builds case 11 for searchBarEntry. The parameters come in callee order but land in slots
     * whose names differ, for example the String in thirdArg, the Function0 in secondArg and the
     * ButtonShape in context. invoke reads them back in the same order.
     */
    public BoundDispatch2(
            n3.v_2 firstArg,
            String thirdArg,
            kotlin.jvm.functions.Function1 fourthArg,
            kotlin.jvm.functions.Function0 secondArg,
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
     * For case 8 the context slot holds an kotlin.jvm.functions.Function1 instead of an androidx.compose.ui.Modifier. detailsScreen receives
     * thirdArg as its second argument and secondArg as its sixth.
     */
    public BoundDispatch2(
            DetailsModel firstArg,
            DetailsStyle thirdArg,
            kotlin.jvm.functions.Function2 fourthArg,
            kotlin.jvm.functions.Function2 fifthArg,
            kotlin.jvm.functions.Function1 context,
            kotlin.jvm.functions.Function0 secondArg,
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
     * fifthArg holds the String, and invoke passes it third, ahead of the three kotlin.jvm.functions.Function0 slots. For
     * example, the order is context, firstArg, fifthArg, secondArg, thirdArg, fourthArg.
     */
    public BoundDispatch2(
            androidx.compose.ui.Modifier context,
            e9.c0_2 firstArg,
            String fifthArg,
            kotlin.jvm.functions.Function0 secondArg,
            kotlin.jvm.functions.Function0 thirdArg,
            kotlin.jvm.functions.Function0 fourthArg,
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
     * General form: the caller chooses caseId and must supply slot values whose types match that
     * case's casts in invoke. Nothing is checked here, so a mismatch only surfaces as a
     * ClassCastException when invoke runs. Among the shown constructors, cases 1, 2, 3, 6, 10 and
     * the default branch can be built only through this one.
     */
    public BoundDispatch2(
            androidx.compose.ui.Modifier context,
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
     * secondArg holds the kotlin.jvm.functions.Function0 callback, and invoke passes it sixth, after the three styling
     * slots.
     */
    public BoundDispatch2(
            androidx.compose.ui.Modifier context,
            String firstArg,
            ButtonColors thirdArg,
            ButtonEnabledState fourthArg,
            TextLayoutOptions fifthArg,
            kotlin.jvm.functions.Function0 secondArg,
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
     * Builds case 5 for textWithDefaults. The Function0 goes to secondArg and the ButtonShape to
     * fifthArg, and invoke passes the callback fifth and the shape sixth.
     */
    public BoundDispatch2(
            androidx.compose.ui.Modifier context,
            String firstArg,
            ButtonEnabledState thirdArg,
            TextLayoutOptions fourthArg,
            kotlin.jvm.functions.Function0 secondArg,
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
     * The two Strings after firstArg are stored in fourthArg and fifthArg, and the two kotlin.jvm.functions.Function0
     * callbacks in secondArg and thirdArg. messageDialog receives the three strings first and the
     * callbacks after them.
     */
    public BoundDispatch2(
            androidx.compose.ui.Modifier context,
            String firstArg,
            String fourthArg,
            String fifthArg,
            kotlin.jvm.functions.Function0 secondArg,
            kotlin.jvm.functions.Function0 thirdArg,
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
     * Builds case 0 for folderScreen, the only constructor that takes its Modifier last; invoke
     * likewise passes context after the four Function0 callbacks.
     */
    public BoundDispatch2(
            Folder firstArg,
            kotlin.jvm.functions.Function0 secondArg,
            kotlin.jvm.functions.Function0 thirdArg,
            kotlin.jvm.functions.Function0 fourthArg,
            kotlin.jvm.functions.Function0 fifthArg,
            androidx.compose.ui.Modifier context,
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

    /**
     * The callee's result is returned unchanged, so the caller of this Function2 gets whatever the
     * selected composable returns.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        // Every case passes intArgA and intArgB unchanged, then o cast to androidx.compose.runtime.Composer and o2 cast to
        // Integer. A null o2 gets through the cast, while an argument of any other type throws
        // ClassCastException before the callee runs.
        switch (caseId) {
            case 0:
                return FolderEditorKt.folderScreen(
                        (Folder) firstArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        (kotlin.jvm.functions.Function0) fourthArg,
                        (kotlin.jvm.functions.Function0) fifthArg,
                        (androidx.compose.ui.Modifier) context,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // Reachable only through the general constructor; fifthArg must hold the b0.b2_2
            // value, and the three Function1 slots go to the callee in secondArg, thirdArg,
            // fourthArg order.
            case 1:
                return IngredientsSectionKt.showIngredients(
                        (androidx.compose.ui.Modifier) context,
                        (RecipeState) firstArg,
                        (kotlin.jvm.functions.Function1) secondArg,
                        (kotlin.jvm.functions.Function1) thirdArg,
                        (kotlin.jvm.functions.Function1) fourthArg,
                        (b0.b2_2) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // fourthArg must be a Function1 while secondArg and thirdArg are Function0, so a
            // Function0 stored in fourthArg fails its cast here.
            case 2:
                return CommentsScreenKt2.showCommentsBlock(
                        (androidx.compose.ui.Modifier) context,
                        (ProductList) firstArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        (kotlin.jvm.functions.Function1) fourthArg,
                        (Screen) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // thirdArg and fourthArg are both ProductList, so swapping them at construction raises
            // no cast error but silently changes which list the callee gets in which position.
            case 3:
                return FridgeContentKt.fridgeContent(
                        (androidx.compose.ui.Modifier) context,
                        (FridgeState) firstArg,
                        (SingleEventChannel) secondArg,
                        (ProductList) thirdArg,
                        (ProductList) fourthArg,
                        (kotlin.jvm.functions.Function1) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 4:
                return IconButtonKt.iconButton(
                        (androidx.compose.ui.Modifier) context,
                        (String) firstArg,
                        (ButtonColors) thirdArg,
                        (ButtonEnabledState) fourthArg,
                        (TextLayoutOptions) fifthArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 5:
                return TextKt.textWithDefaults(
                        (androidx.compose.ui.Modifier) context,
                        (String) firstArg,
                        (ButtonEnabledState) thirdArg,
                        (TextLayoutOptions) fourthArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (ButtonShape) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // Four Function0 callbacks follow the model in slot order secondArg to fifthArg; a
            // null in any slot passes its cast unchecked.
            case 6:
                return CookingStepUiKt.cookingStep(
                        (androidx.compose.ui.Modifier) context,
                        (CookingStep) firstArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        (kotlin.jvm.functions.Function0) fourthArg,
                        (kotlin.jvm.functions.Function0) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 7:
                return AppNavGraph.navHostWithArgs(
                        (androidx.compose.ui.Modifier) context,
                        (e9.c0_2) firstArg,
                        (String) fifthArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        (kotlin.jvm.functions.Function0) fourthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 8:
                return DetailsScreenKt.detailsScreen(
                        (DetailsModel) firstArg,
                        (DetailsStyle) thirdArg,
                        (kotlin.jvm.functions.Function2) fourthArg,
                        (kotlin.jvm.functions.Function2) fifthArg,
                        (kotlin.jvm.functions.Function1) context,
                        (kotlin.jvm.functions.Function0) secondArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 9:
                return MessageDialogKt.messageDialog(
                        (androidx.compose.ui.Modifier) context,
                        (String) firstArg,
                        (String) fourthArg,
                        (String) fifthArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // Uses the same slot layout as case 6, so the two cases differ only in the model type
            // and the callee.
            case 10:
                return CartItemCardKt.cartItemCardDefault(
                        (androidx.compose.ui.Modifier) context,
                        (CartItem) firstArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (kotlin.jvm.functions.Function0) thirdArg,
                        (kotlin.jvm.functions.Function0) fourthArg,
                        (kotlin.jvm.functions.Function0) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // context is cast to ButtonShape here, not Modifier, and is passed sixth, matching the
            // case 11 constructor.
            case 11:
                return SearchBarComposables.searchBarEntry(
                        (n3.v_2) firstArg,
                        (String) thirdArg,
                        (kotlin.jvm.functions.Function1) fourthArg,
                        (kotlin.jvm.functions.Function0) secondArg,
                        (c2.y_2) fifthArg,
                        (ButtonShape) context,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            case 12:
                return AnalyticsLogKt.AnalyticsLogRow(
                        (String) firstArg,
                        (String) secondArg,
                        (String) thirdArg,
                        (androidx.compose.ui.Modifier) context,
                        (androidx.compose.ui.Modifier) fourthArg,
                        (androidx.compose.ui.Modifier) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
            // Catches case 13 and any other caseId outside 0..12, including negatives. Only the
            // general constructor can reach it, and it expects a Markup in firstArg, a Function2
            // in thirdArg and a RecipeInfo in fifthArg.
            default:
                return CookingAdviceCardKt.cookingAdviceCardWithFlags(
                        (androidx.compose.ui.Modifier) context,
                        (Markup) firstArg,
                        (kotlin.jvm.functions.Function1) secondArg,
                        (kotlin.jvm.functions.Function2) thirdArg,
                        (kotlin.jvm.functions.Function1) fourthArg,
                        (RecipeInfo) fifthArg,
                        intArgA,
                        intArgB,
                        (androidx.compose.runtime.Composer) o,
                        (Integer) o2);
        }
    }
}
