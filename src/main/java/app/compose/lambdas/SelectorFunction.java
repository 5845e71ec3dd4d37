/*
 * Binds one stored Function1 into thirty bodies (cases 0 to 28 plus default) chosen by selector at
 * construction. Cases 0 to 27 pass the stored function and the call argument to a static helper.
 * Text helpers take the argument first; the other helpers take it second. Case 28 and default wrap
 * the argument and the function in a new b2_2 or j2_2. The argument is cast to the type each case
 * needs, so it must match the selector.
 */
package app.compose.lambdas;

import app.edge.Breadcrumb;

import app.ui.b2_2;
import app.ui.c2_2;
import app.ui.j2_2;
import app.ui.k2_2;

import app.kitchen2.NationalKitchen;

import app.favorites.FavoriteState;

import app.kitchen.KitchenScreensKt;

import app.materials4.MaterialType;

import textinput.v_2;

import app.dispatch3.ImpressionFlowKt;
import app.dispatch3.MaterialRecipeScreenKt;
import app.dispatch3.RecipeScreenKt;

import app.services.ServicesScreen;

import app.compose.lambda.StoreSearchViewKt;

import app.navigation3.TabDestination;

import app.article.MaterialTag;

/**
 * Single-argument lambda whose body is chosen by {@code selector}.
 */
public final class SelectorFunction implements kotlin.jvm.functions.Function1 {

    /**
     * The callback handed to every helper, shared by all invocations of this instance.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * Values 0 to 28 pick explicit bodies. Every other value, including 29 and negatives, takes
     * the default j2_2 branch.
     */
    public final int selector;

    public SelectorFunction(kotlin.jvm.functions.Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object invoke(Object item) {
        return switch (selector) {
            case 0 -> {
                FavoriteState.Category state = (FavoriteState.Category) item;
                yield PickerScreens.passCategory(function, state);
            }
            case 1 -> {
                v_2 textFieldValue = (v_2) item;
                yield FavoriteViewKt.passTextFieldValue(function, textFieldValue);
            }
            case 2 -> {
                // Unboxing throws NullPointerException when item is null. The same holds for the
                // int cases 21, 23, 25 and 26.
                boolean b = (Boolean) item;
                yield FavoriteViewKt.passFlag(function, b);

            }
            // Cases 3, 4 and 5 take the same TabDestination argument and differ only in which
            // ServicesScreen helper receives it.
            case 3 -> {
                TabDestination o = (TabDestination) item;
                yield ServicesScreen.passTab(function, o);
            }
            case 4 -> {
                TabDestination tabDestination = (TabDestination) item;
                yield ServicesScreen.sendTab(function, tabDestination);
            }
            case 5 -> {
                TabDestination tabDestination = (TabDestination) item;
                yield ServicesScreen.emitTab(function, tabDestination);
            }
            case 6 -> {
                v_2 textFieldValue = (v_2) item;
                yield StoreSearchViewKt.passTextFieldValue(function, textFieldValue);
            }
            case 7 -> {
                NationalKitchen nationalKitchen = (NationalKitchen) item;
                yield KitchenScreensKt.passKitchen(function, nationalKitchen);
            }
            case 8 -> {
                // The MaterialType cases 8, 10, 13, 16 and 20 differ only in which helper is
                // called.
                MaterialType materialType = (MaterialType) item;
                yield ImpressionFlowKt.passMaterialType(function, materialType);
            }
            case 9 -> {
                // Here and in cases 11, 12, 14, 15, 17, 18, 22 and 24, the helper gets the text
                // first and the function second, the reverse of the other cases.
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.passText(param1, param2);

            }
            case 10 -> {
                MaterialType materialType = (MaterialType) item;
                yield ImpressionFlowKt.sendMaterialType(function, materialType);
            }
            case 11 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.sendText(param1, param2);
            }
            case 12 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.emitText(param1, param2);
            }
            case 13 -> {
                MaterialType materialType = (MaterialType) item;
                yield ImpressionFlowKt.emitMaterialType(function, materialType);
            }
            case 14 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.relayText(param1, param2);
            }
            case 15 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.forwardText(param1, param2);
            }
            case 16 -> {
                MaterialType materialType = (MaterialType) item;
                yield ImpressionFlowKt.relayMaterialType(function, materialType);
            }
            case 17 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield ImpressionFlowKt.deliverText(param1, param2);
            }
            case 18 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield RecipeScreenKt.passText(param1, param2);
            }
            case 19 -> {
                Breadcrumb breadcrumb = (Breadcrumb) item;
                yield RecipeScreenKt.passBreadcrumb(function, breadcrumb);

            }
            case 20 -> {
                MaterialType materialType = (MaterialType) item;
                yield RecipeScreenKt.passMaterialType(function, materialType);
            }
            case 21 -> {
                int type= (Integer) item;
                yield MaterialRecipeScreenKt.passIndex(function, type);
            }
            case 22 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield MaterialRecipeScreenKt.passText(param1, param2);
            }
            case 23 -> {
                int type= (Integer) item;
                yield MaterialRecipeScreenKt.sendIndex(function, type);
            }
            case 24 -> {
                kotlin.jvm.functions.Function1 param2 = function;
                String param1 = (String) item;
                yield MaterialRecipeScreenKt.sendText(param1, param2);
            }
            case 25 -> {
                int type= (Integer) item;
                yield MaterialRecipeScreenKt.emitIndex(function, type);
            }
            case 26 -> {
                int type= (Integer) item;
                yield MaterialRecipeScreenKt.relayIndex(function, type);
            }
            case 27 -> {
                MaterialTag materialTag = (MaterialTag) item;
                yield MaterialRecipeScreenKt.passTag(function, materialTag);
            }
            case 28 -> {
                c2_2 selectorParam = (c2_2) item;
                // Each call builds a fresh b2_2 from the c2_2 argument and the stored function.
                yield new b2_2(selectorParam, function);
            }
            default -> {
                // Reached for selector 29 and any value outside 0 to 28; item must be a k2_2.
                k2_2 paramInput = (k2_2) item;
                yield new j2_2(paramInput, function);
            }
        };
    }
}
