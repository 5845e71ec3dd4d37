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

import app.core.g1_2;
import app.core.v1_2;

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

/**
 * Two-argument lambda that takes the composer and an Integer. It holds four captured objects, and
 * each constructor places them in different slots.
 */
public final class MultiFunction implements mp.f_2 {

    public final Object first;

    public final Object fourth;

    public final int selector;

    public final Object second;

    public final Object third;


    /**
     * param2 goes to third, the first callback to second, and callback1 to fourth.
     */
    public MultiFunction(Object param1, Object param2, mp.a_2 callback, mp.a_2 callback1, int selector) {
        this.selector = selector;
        this.first = param1;
        this.third = param2;
        this.second = callback;
        this.fourth = callback1;
    }

    /**
     * Fixes selector 1, which reads third as the Boolean and fourth as the second callback.
     */
    public MultiFunction(Integer integer, mp.a_2 callback, Boolean boolean1, mp.a_2 callback1) {
        this.selector = 1;
        this.first = integer;
        this.second = callback;
        this.third = boolean1;
        this.fourth = callback1;
    }
    /**
     * param3 goes to fourth and param4 to third.
     */
    public MultiFunction(Object param1, Object param2, Object param3, Object param4, int selector) {
        this.selector = selector;
        this.first = param1;
        this.second = param2;
        this.fourth = param3;
        this.third = param4;
    }
    /**
     * param2 goes to fourth and param3 to third.
     */
    public MultiFunction(Object param1, Object param2, mp.a_2 callback, Object param3, int selector) {
        this.selector = selector;
        this.first = param1;
        this.fourth = param2;
        this.second = callback;
        this.third = param3;
    }
    /**
     * Fixes selector 6. The profile goes to first even though it is passed second.
     */
    public MultiFunction(mp.a_2 callback, UserProfile userProfile, String text, mp.a_2 callback1) {
        this.selector = 6;
        this.first = userProfile;
        this.second = callback;
        this.fourth = callback1;
        this.third = text;
    }


    @Override
    public final Object invoke(Object item, Object item2) {
        return  switch (selector){
            case 0 ->  {
                j1.p_2 composer = (j1.p_2) item;
                    // fourth is passed before third here. With the first constructor, that puts
                    // callback1 ahead of param2.
                    yield FolderEditorKt.folderEditorContent((Folder) first, (mp.a_2) second,(mp.a_2) fourth, (mp.a_2) third, composer, (Integer) item2);
                }
            case 1 -> {
                j1.p_2 composer = (j1.p_2) item;
                    yield GlycemicIndexComposables.glycemicIndexContent((Integer) first, (mp.a_2) second, (Boolean) third, (mp.a_2)fourth, composer, (Integer) item2);
                }
            case 2 -> {
                j1.p_2 composer = (j1.p_2) item;
                yield EmbedEvmeVioViewKt.videoContent((String) first, (Screen) second, (String) fourth, (String) third, composer, (Integer) item2);
            }
            case 3 ->  {
                j1.p_2 composer = (j1.p_2) item;
                yield LocationSuggesterViewKt.suggesterContent((gd.a_2)first,(mp.a_2) second, (LocationSuggesterState) fourth, (g1_2)third, composer, (Integer) item2);
            }
            case 4 -> {
                j1.p_2 composer = (j1.p_2) item;
                yield PromoCodeFilledKt.promoCodeContent((String)first, (String) third, (mp.a_2)second, (mp.a_2) fourth, composer, (Integer) item2);

            }
            case 5 -> {
                j1.p_2 composer = (j1.p_2) item;
                yield CommentComposablesKt.commentContent((b2_2)first,(Comment)fourth,(mp.a_2)second, (mp.d_2) third, composer,(Integer) item2);
            }
            case 6 ->{
                j1.p_2 composer = (j1.p_2) item;
                yield AuthorProfileKt.authorProfileContent((mp.a_2) second, (UserProfile) first, (String) third, (mp.a_2) fourth, composer, (Integer) item2);

            }
            case 7 -> {
                j1.p_2 composer = (j1.p_2) item;
                yield FoodScreenKt.categoryContent((CategoryState) first,(mp.a_2) second,(mp.a_2) fourth, (x1.q_2) third,composer,(Integer) item2);
            }
            case 8 ->    {j1.p_2 composer = (j1.p_2) item;
                yield DevToolsScreenKt.rcItemContent((DevToolsRcItem) first, (mp.d_2) third, (mp.a_2) second,(mp.a_2) fourth, composer, (Integer) item2);}
            case 9 ->    {j1.p_2 composer = (j1.p_2) item;
                yield ShoppingListScreenKt.shoppingListContent((ShoppingListState) first,(ShareInfo) fourth, (mp.a_2)second, (g1_2) third,composer,(Integer) item2);}
            case 10 ->    {
                x1.q_2 modifier = (x1.q_2) first;
                g1_2 observeState = (g1_2) second;
                r1.d_2 preArticleContent = (r1.d_2) fourth;
                x0.c_2 articleContent = (x0.c_2) third;
                j1.p_2 composer = (j1.p_2) item;
                int flags = (Integer) item2;
                // The body is treated as changed unless the two low bits equal exactly 2. For
                // example, flags 2 gives false and flags 3 gives true.
                boolean changed = (flags & 3) != 2;
                j1.u_2 composerImpl = (j1.u_2) composer;
                if (composerImpl.U(flags & 1, changed)) {
                    Object rememberedState = composerImpl.P();
                    j1.g_2 emptyKey = j1.o_2.a;
                    // Created only when the slot is empty. observeState is not compared, so the
                    // first instance stays for later calls.
                    if (rememberedState == emptyKey) {
                        rememberedState = new c1_2(observeState, 9);
                        composerImpl.p0(rememberedState);
                    }
                    x1.q_2 boxModifier = v2.y_2.n(modifier, (mp.d_2) rememberedState);
                    o0_2 measurePolicy = h0.t_2.d(x1.c_2.b, true);
                    // Long.hashCode folds the high and low halves of T into one int.
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    v1_2 localMap = composerImpl.m();
                    x1.q_2 materializedModifier = x1.a_2.c(composerImpl, boxModifier);
                    x2.h_2.O1.getClass();
                    x2.f_2 constructor = x2.g_2.b;
                    // The setters below must run after this node branch and before the content.
                    // The r(true) at the end of the case closes what this opens.
                    composerImpl.i0();
                    if (composerImpl.S) {
                        composerImpl.l(constructor);
                    } else {
                        composerImpl.s0();
                    }
                    j1.j_2.H(composerImpl, measurePolicy, x2.g_2.f);
                    j1.j_2.H(composerImpl, localMap, x2.g_2.e);
                    j1.j_2.w(composerImpl, compositeKeyHash, x2.g_2.g);
                    j1.j_2.D(composerImpl, x2.g_2.h);
                    j1.j_2.H(composerImpl, materializedModifier, x2.g_2.d);
                    // The pre-article content is invoked before the action is read and the article
                    // content is drawn, so it comes first.
                    preArticleContent.invoke(composerImpl, 0);
                    Object rememberedAction = composerImpl.P();
                    if (rememberedAction == emptyKey) {
                        rememberedAction = new StateAction(observeState, 20);
                        composerImpl.p0(rememberedAction);
                    }
                    articleContent.b((mp.a_2) rememberedAction, composerImpl, 6);
                    composerImpl.r(true);
                } else {
                    composerImpl.X();
                }
                yield xo.e0_2.a;

            }
            // Handles selector 11 and any value with no explicit branch.
            default ->    {
                j1.p_2 composer = (j1.p_2) item;
                yield   ArticleLinks.linksContent((mp.d_2) first, (String) second, (String) fourth, (String) third, composer, (Integer) item2);
            }
        };
    }
}
