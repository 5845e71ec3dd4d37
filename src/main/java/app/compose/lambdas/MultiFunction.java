/*
 * Adapts twelve bodies to one Compose lambda of (Composer, Integer flags), picking the body by
 * selector. Five constructors fill the four untyped slots in different orders. Each case reads the
 * slots in the order one of those constructors stores them, so the target receives the captured
 * values in that constructor's parameter order. Which five-argument constructor Java picks depends
 * on the static types of the third and fourth arguments, so a value's slot follows from those
 * types at the call site. Selector 10 composes a layout node inline; the other selectors delegate.
 */
package app.compose.lambdas;

import actions.StateAction;

import main.ui.AuthorProfileKt;

import app.ui.b2_2;

import comment.Comment;

import app.comment.ui.CommentComposablesKt;

import devtools.remoteconfig.DevToolsRcItem;
import devtools.DevToolsScreenKt;

import folder.Folder;

import food.FoodScreenKt;

import app.store.category.CategoryState;

import app.detail.ui.GlycemicIndexComposables;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import app.magazine.ArticleLinks;

import app.location3.LocationSuggesterState;

import app.ui.components.LocationSuggesterViewKt;

import app.markup.EmbedEvmeVioViewKt;

import model.ShareInfo;

import app.ingredients.ui.PromoCodeFilledKt;

import app.layout2.c1_2;

import app.screens.Screen;

import app.shopping.ui.ShoppingListScreenKt;

import addproduct.ShoppingListState;

import app.author.UserProfile;

import app.compose.runtime.o0_2;

public final class MultiFunction implements kotlin.jvm.functions.Function2 {

    /**
     * The slots have no static type. A value of the wrong kind for the selector fails only when
     * invoke casts it, with a ClassCastException.
     */
    public final Object first;

    public final Object fourth;

    /**
     * The fixed constructors set 1 or 6. Any value outside 0 to 10 runs ArticleLinks.linksContent.
     */
    public final int selector;

    public final Object second;

    public final Object third;


    /**
     * Java picks this overload over the other five-argument ones whenever both the third and
     * fourth arguments have static type Function0. Cases 4 and 8 read first, third, second,
     * fourth, so they receive param1, param2, callback, callback1 in order.
     */
    public MultiFunction(Object param1, Object param2, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback1, int selector) {
        this.selector = selector;
        this.first = param1;
        this.third = param2;
        this.second = callback;
        this.fourth = callback1;
    }

    /**
     * Selector 1: stores the values in parameter order, matching glycemicIndexContent's reads.
     */
    public MultiFunction(Integer integer, kotlin.jvm.functions.Function0 callback, Boolean boolean1, kotlin.jvm.functions.Function0 callback1) {
        this.selector = 1;
        this.first = integer;
        this.second = callback;
        this.third = boolean1;
        this.fourth = callback1;
    }
    /**
     * Chosen only when the third argument's static type is not Function0. Cases 0, 2, 3, 7, 10 and
     * default read first, second, fourth, third, so the callee sees param1 to param4 in order.
     */
    public MultiFunction(Object param1, Object param2, Object param3, Object param4, int selector) {
        this.selector = selector;
        this.first = param1;
        this.second = param2;
        this.fourth = param3;
        this.third = param4;
    }
    /**
     * Java picks this overload when the third argument is a Function0 and the fourth is not. If
     * both are Function0, the overload taking two callbacks is more specific and wins. Cases 5 and
     * 9 read first, fourth, second, third and receive param1, param2, callback, param3.
     */
    public MultiFunction(Object param1, Object param2, kotlin.jvm.functions.Function0 callback, Object param3, int selector) {
        this.selector = selector;
        this.first = param1;
        this.fourth = param2;
        this.second = callback;
        this.third = param3;
    }
    /**
     * Selector 6: authorProfileContent reads second, first, third, fourth, so it receives
     * callback, userProfile, text, callback1 in parameter order.
     */
    public MultiFunction(kotlin.jvm.functions.Function0 callback, UserProfile userProfile, String text, kotlin.jvm.functions.Function0 callback1) {
        this.selector = 6;
        this.first = userProfile;
        this.second = callback;
        this.fourth = callback1;
        this.third = text;
    }


    /**
     * For every selector, item must be the Composer and item2 the Integer flags.
     */
    @Override
    public final Object invoke(Object item, Object item2) {
        return  switch (selector){
            case 0 ->  {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                    yield FolderEditorKt.folderEditorContent((Folder) first, (kotlin.jvm.functions.Function0) second,(kotlin.jvm.functions.Function0) fourth, (kotlin.jvm.functions.Function0) third, composer, (Integer) item2);
                }
            case 1 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                    yield GlycemicIndexComposables.glycemicIndexContent((Integer) first, (kotlin.jvm.functions.Function0) second, (Boolean) third, (kotlin.jvm.functions.Function0)fourth, composer, (Integer) item2);
                }
            case 2 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield EmbedEvmeVioViewKt.videoContent((String) first, (Screen) second, (String) fourth, (String) third, composer, (Integer) item2);
            }
            case 3 ->  {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield LocationSuggesterViewKt.suggesterContent((gd.a_2)first,(kotlin.jvm.functions.Function0) second, (LocationSuggesterState) fourth, (MutableState)third, composer, (Integer) item2);
            }
            case 4 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield PromoCodeFilledKt.promoCodeContent((String)first, (String) third, (kotlin.jvm.functions.Function0)second, (kotlin.jvm.functions.Function0) fourth, composer, (Integer) item2);

            }
            case 5 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield CommentComposablesKt.commentContent((b2_2)first,(Comment)fourth,(kotlin.jvm.functions.Function0)second, (kotlin.jvm.functions.Function1) third, composer,(Integer) item2);
            }
            case 6 ->{
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield AuthorProfileKt.authorProfileContent((kotlin.jvm.functions.Function0) second, (UserProfile) first, (String) third, (kotlin.jvm.functions.Function0) fourth, composer, (Integer) item2);

            }
            case 7 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield FoodScreenKt.categoryContent((CategoryState) first,(kotlin.jvm.functions.Function0) second,(kotlin.jvm.functions.Function0) fourth, (androidx.compose.ui.Modifier) third,composer,(Integer) item2);
            }
            case 8 ->    {androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield DevToolsScreenKt.rcItemContent((DevToolsRcItem) first, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second,(kotlin.jvm.functions.Function0) fourth, composer, (Integer) item2);}
            case 9 ->    {androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield ShoppingListScreenKt.shoppingListContent((ShoppingListState) first,(ShareInfo) fourth, (kotlin.jvm.functions.Function0)second, (MutableState) third,composer,(Integer) item2);}
            case 10 ->    {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                MutableState observeState = (MutableState) second;
                androidx.compose.runtime.internal.ComposableLambdaImpl preArticleContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) fourth;
                x0.c_2 articleContent = (x0.c_2) third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                // Unboxing throws NullPointerException when item2 is null.
                int flags = (Integer) item2;
                // The body runs unless the low two bits equal 2 and the composer is skipping.
                // Flags 2 gives 2 and may skip; flags 0 gives 0 and flags 3 gives 3, and both
                // compose.
                boolean changed = (flags & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if ((changed || !composerImpl.getSkipping())) {
                    // This slot has no key, so the c1_2 is built only on first composition. Later
                    // passes keep the one bound to the first observeState, even if a different
                    // MutableState is captured.
                    Object rememberedState = composerImpl.rememberedValue();
                    j1.g_2 emptyKey = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (rememberedState == emptyKey) {
                        rememberedState = new c1_2(observeState, 9);
                        composerImpl.updateRememberedValue(rememberedState);
                    }
                    androidx.compose.ui.Modifier boxModifier = v2.y_2.n(modifier, (kotlin.jvm.functions.Function1) rememberedState);
                    o0_2 measurePolicy = h0.t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), true);
                    // The key hash, current locals and materialized modifier are read before the
                    // node is opened. They are written into the node right after it is created or
                    // reused.
                    int compositeKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // On insertion a new node is built with the ComposeUiNode constructor; on
                    // recomposition the existing node is reused. Either way, the endNode below
                    // must close it.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, locals, key hash and modifier are applied through j1.j_2
                    // helpers before any child is composed.
                    j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    j1.j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                    j1.j_2.D(composerImpl, x2.g_2.h);
                    j1.j_2.H(composerImpl, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // The children compose in this order: preArticleContent with flags 0, then
                    // articleContent. Reordering them would change both the child order and the
                    // slot positions.
                    preArticleContent.invoke(composerImpl, 0);
                    // Like the c1_2 above, this StateAction is created once for the slot and stays
                    // bound to the first observeState seen.
                    Object rememberedAction = composerImpl.rememberedValue();
                    if (rememberedAction == emptyKey) {
                        rememberedAction = new StateAction(observeState, 20);
                        composerImpl.updateRememberedValue(rememberedAction);
                    }
                    articleContent.b((kotlin.jvm.functions.Function0) rememberedAction, composerImpl, 6);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                yield kotlin.Unit.INSTANCE;

            }
            // Any selector outside 0 to 10 lands here, reading the slots in the order the plain
            // four-object constructor stores them.
            default ->    {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item;
                yield   ArticleLinks.linksContent((kotlin.jvm.functions.Function1) first, (String) second, (String) fourth, (String) third, composer, (Integer) item2);
            }
        };
    }
}
