/*
 * Stores the full argument list of one composable call and replays it as a two-argument lambda
 * taking a Composer and an int. Each constructor fixes kind and spreads its arguments over shared
 * untyped slots. invoke casts them back in the order the chosen function takes them, so a slot
 * written under one kind is read with that kind's types. Kind 3 rebuilds its flag argument from
 * firstInt and ignores invoke's int; the other kinds forward it unboxed.
 */
package ui.authorcard;

import java.util.List;

import addproduct.ShoppingListState;
import androidx.compose.runtime.Composer;
import app.author.UserProfile;
import app.ui.m6_2;
import app.comments3.CommentsListKt;
import app.pixels.t0_2;
import edge.EdgeState;
import app.ui.core.k_2;
import app.ui.core.y1_2;
import app.recipe.ui.IngredientsBlockKt;
import app.ui.lazy.a0_2;
import app.core.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.network4.PageState;
import app.ingredients.ui.CookingTimeViewKt;
import app.shopping.ui.ShoppingListKt;
import app.tooltip.TooltipState;
import app.combinators.h_2;
import androidx.compose.ui.Modifier;
import yo.j0_2;

// One class for several composable lambdas with two arguments; kind picks the composable.
public final class ScreenBinderB
implements Function2 {
    /**
     * Each constructor sets it to a value from 0 to 5, and only invoke's switch reads it.
     */
    public final int kind;
    /**
     * Only second keeps one meaning: every constructor stores the Modifier modifier there. The other
     * slots change type with the kind.
     */
    public final Object first;
    public final Modifier second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Every constructor stores its single boolean here, and it is passed on unchanged.
     */
    public final boolean flag;
    /**
     * firstInt and secondInt hold each constructor's last two ints and are passed as the last
     * captured arguments.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * kind 0: the three callbacks go to first, third and fourth, and AuthorCardResultView receives
     * them in constructor order.
     */
    public ScreenBinderB(Modifier modifier, kotlin.jvm.functions.Function0 clickCallback, UserProfile userProfile, Integer n2, TooltipState handleState, kotlin.jvm.functions.Function0 clickCallback2, boolean bl, kotlin.jvm.functions.Function0 clickCallback3, int n3, int n4) {
        this.kind = 0;
        this.second = modifier;
        this.first = clickCallback;
        this.fifth = userProfile;
        this.sixth = n2;
        this.seventh = handleState;
        this.third = clickCallback2;
        this.flag = bl;
        this.fourth = clickCallback3;
        this.firstInt = n3;
        this.secondInt = n4;
    }

    /**
     * kind 3: the slots follow argument order apart from the Modifier in second, and invoke hands
     * them to j0_2.c in that same order.
     */
    public ScreenBinderB(Modifier modifier, a0_2 state, y1_2 padding, k_2 arrangement, h_2 alignment, t0_2 behavior, boolean bl, Function1 content, int n2, int n3) {
        this.kind = 3;
        this.second = modifier;
        this.first = state;
        this.third = padding;
        this.fourth = arrangement;
        this.fifth = alignment;
        this.sixth = behavior;
        this.flag = bl;
        this.seventh = content;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 4: the four Function1 callbacks fill third to sixth in order, so their positions reach
     * showShoppingListScreen unchanged.
     */
    public ScreenBinderB(ShoppingListState shoppingListState, Modifier modifier, Function1 function, Function1 function2, Function1 function3, Function1 function4, m6_2 sheetState, boolean bl, int n2, int n3) {
        this.kind = 4;
        this.first = shoppingListState;
        this.second = modifier;
        this.third = function;
        this.fourth = function2;
        this.fifth = function3;
        this.sixth = function4;
        this.seventh = sheetState;
        this.flag = bl;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 1: the list is held in fourth and the Function2 in fifth, and commentsList reads them
     * back as List and Function2.
     */
    public ScreenBinderB(Modifier modifier, kotlin.jvm.functions.Function0 clickCallback, PageState pageState, boolean bl, List list, Function2 function, a0_2 state, Function1 function2, int n2, int n3) {
        this.kind = 1;
        this.second = modifier;
        this.first = clickCallback;
        this.third = pageState;
        this.flag = bl;
        this.fourth = list;
        this.fifth = function;
        this.sixth = state;
        this.seventh = function2;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 5 has no case label and reaches invoke's default. Its click callback is stored in first
     * but passed last to ingredientsBlock.
     */
    public ScreenBinderB(Modifier modifier, Modifier modifier2, EdgeState edgeState, boolean bl, Function1 function, kotlin.jvm.functions.Function3 content, kotlin.jvm.functions.Function4 content2, kotlin.jvm.functions.Function0 clickCallback, int n2, int n3) {
        this.kind = 5;
        this.second = modifier;
        this.third = modifier2;
        this.fourth = edgeState;
        this.flag = bl;
        this.fifth = function;
        this.sixth = content;
        this.seventh = content2;
        this.first = clickCallback;
        this.firstInt = n2;
        this.secondInt = n3;
    }

    /**
     * kind 2: the second and third Modifiers use first and third, and the two Integers go to sixth
     * and seventh. This class never unboxes either Integer, so a null passes through it.
     */
    public ScreenBinderB(Modifier modifier, Modifier modifier2, Modifier modifier3, Integer n2, boolean bl, Function1 function, Function1 function2, Integer n3, int n4, int n5) {
        this.kind = 2;
        this.second = modifier;
        this.first = modifier2;
        this.third = modifier3;
        this.sixth = n2;
        this.flag = bl;
        this.fourth = function;
        this.fifth = function2;
        this.seventh = n3;
        this.firstInt = n4;
        this.secondInt = n5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // 0 falls through its empty case to AuthorCardResultView. The default covers kind 5 and
        // any other value outside 0 to 4.
        switch (this.kind) {
            default: {
                return IngredientsBlockKt.ingredientsBlock(this.second, (Modifier)this.third, (EdgeState)this.fourth, this.flag, (Function1)this.fifth, (kotlin.jvm.functions.Function3)this.sixth, (kotlin.jvm.functions.Function4)this.seventh, (kotlin.jvm.functions.Function0)this.first, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 4: {
                return ShoppingListKt.showShoppingListScreen((ShoppingListState)this.first, this.second, (Function1)this.third, (Function1)this.fourth, (Function1)this.fifth, (Function1)this.sixth, (m6_2)this.seventh, this.flag, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 3: {
                // firstInt | 1 sets the lowest bit before the runtime call; for example, 2 becomes
                // 3. invoke's int is unused, and Unit is returned as the result.
                j0_2.c(this.second, (a0_2)this.first, (y1_2)this.third, (k_2)this.fourth, (h_2)this.fifth, (t0_2)this.sixth, this.flag, (Function1)this.seventh, (Composer)object, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 2: {
                return CookingTimeViewKt.showTimeEditor(this.second, (Modifier)this.first, (Modifier)this.third, (Integer)this.sixth, this.flag, (Function1)this.fourth, (Function1)this.fifth, (Integer)this.seventh, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 1: {
                // Unboxing the second argument throws NullPointerException when it is null, as in
                // every branch except kind 3.
                return CommentsListKt.commentsList(this.second, (kotlin.jvm.functions.Function0)this.first, (PageState)this.third, this.flag, (List)this.fourth, (Function2)this.fifth, (a0_2)this.sixth, (Function1)this.seventh, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
            }
            case 0: 
        }
        return AuthorCardUiKt.AuthorCardResultView(this.second, (kotlin.jvm.functions.Function0)this.first, (UserProfile)this.fifth, (Integer)this.sixth, (TooltipState)this.seventh, (kotlin.jvm.functions.Function0)this.third, this.flag, (kotlin.jvm.functions.Function0)this.fourth, this.firstInt, this.secondInt, (Composer)object, ((Integer)object2).intValue());
    }
}
