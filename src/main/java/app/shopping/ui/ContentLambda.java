/*
 * Adapts one of four composable calls to the two-argument Function2 shape so it can be passed
 * around as content. A constructor fills up to seven untyped slots, and invoke casts them back and
 * forwards them with the composer and change flags it receives. Which call runs depends only on
 * variant. Each variant reads the slots in its own order and with its own types, so the
 * constructor that built the object must match the variant it is invoked with.
 */
package app.shopping.ui;

import android.content.Context;

import addproduct.ShoppingListState;
import app.analytics2.ShoppingListEvent;
import app.edge.CookingImpression;
import app.edge.PrepareBlock;
import app.materials4.RecipeMaterialType;
import app.recipe.details.RecipeInfo;
import app.recipe.ui.CookingScreens2;
import app.recipe.ui.RecipeInfoContentKt;
import app.recipe.ui.RecipeSectionsKt;

import app.ui.interaction.b2_2;

import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import products.ProductList;

/** Composable lambda shared by several screens; {@code variant} selects the call. */
public final class ContentLambda implements Function2 {
    /**
     * 0 selects the top app bar title, 1 the cooking list content and 2 the impression section;
     * any other value falls through to the prepare block.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Stores the arguments in slot order, so each slot's meaning is fixed by the variant given
     * here. The slots are typed Object, and nothing is checked until invoke casts them.
     */
    public ContentLambda(Object first, Object second, Object third, Object fourth, Function fifth, kotlin.jvm.functions.Function1 sixth, Function seventh, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Always builds variant 0, but the arguments are not stored in slot order. The second action
     * goes to second, the first state to third, the second state to fourth and the list state to
     * fifth, which is the order case 0 reads them back in.
     */
    public ContentLambda(Function0 firstAction, MutableState firstState, Function0 secondAction, ShoppingListState listState, MutableState secondState, Context context, ShoppingListEvent event) {
        this.variant = 0;
        this.first = firstAction;
        this.third = firstState;
        this.second = secondAction;
        this.fifth = listState;
        this.fourth = secondState;
        this.sixth = context;
        this.seventh = event;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                // composerArg must be a androidx.compose.runtime.Composer and flagsArg an Integer, otherwise the casts throw.
                return ShoppingListScreenKt.topAppBarTitlePublic((Function0) this.first, (MutableState) this.third, (Function0) this.second, (ShoppingListState) this.fifth, (MutableState) this.fourth, (Context) this.sixth, (ShoppingListEvent) this.seventh, (androidx.compose.runtime.Composer) composerArg, (Integer) flagsArg);
            case 1:
                return CookingScreens2.cookingListContent((ProductList) this.first, (b2_2) this.second, (kotlin.jvm.functions.Function1) this.third, (RecipeInfo) this.fourth, (kotlin.jvm.functions.Function1) this.fifth, (kotlin.jvm.functions.Function1) this.sixth, (Function2) this.seventh, (androidx.compose.runtime.Composer) composerArg, (Integer) flagsArg);
            case 2:
                return RecipeSectionsKt.showImpressionSection((CookingImpression) this.first, (RecipeMaterialType) this.second, (RecipeInfo) this.third, (kotlin.jvm.functions.Function1) this.fourth, (Function2) this.fifth, (kotlin.jvm.functions.Function1) this.sixth, (kotlin.jvm.functions.Function1) this.seventh, (androidx.compose.runtime.Composer) composerArg, (Integer) flagsArg);
            // Any variant other than 0, 1 and 2 ends here, and then fails at the first cast that
            // does not fit what its slot holds.
            default:
                return RecipeInfoContentKt.renderPrepareBlock((PrepareBlock) this.first, (RecipeMaterialType) this.second, (RecipeInfo) this.third, (kotlin.jvm.functions.Function1) this.fourth, (Function2) this.fifth, (kotlin.jvm.functions.Function1) this.sixth, (kotlin.jvm.functions.Function1) this.seventh, (androidx.compose.runtime.Composer) composerArg, (Integer) flagsArg);
        }
    }
}
