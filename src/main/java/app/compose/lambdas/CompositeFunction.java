/*
 * Adapts twelve bodies (cases 0 to 10 plus default) to one three-argument Compose lambda, picking
 * the body by caseIndex, which is fixed when the object is built. Four untyped fields carry the
 * captured values, and each typed constructor fixes both caseIndex and the slot for every value.
 * invoke casts the slots back and passes them, followed by the three call arguments, to the target
 * for that case. In every case the slots are read in the order the matching constructor filled
 * them, so the callee gets the captured values in constructor order. Cases 2 and 6 run their
 * Compose bodies inline instead of delegating, and must keep the Composer's group and slot order
 * intact.
 */
package app.compose.lambdas;

import androidx.room.d1_2;

import app.articles.ArticlesState;

import app.articles.ui.ArticlesScreenResultViewKt;
import app.articles.ui.FilterScreenKt;

import ui.authorcard.AuthorCardUiKt;

import app.ads.ArticlesBlockParams;
import app.ads.ArticlesBlockType;
import app.ads.MainBlockParams;
import app.ads.RecipesBlockParams;
import app.ads.RecipesBlockType;

import app.cartui.CartItemCardKt;

import app.cart2.CartItem;

import app.pixels.m1_2;

import e2.y0_2;

import app.ui.core.k2_2;
import app.ui.core.y1_2;

import app.tooltip.TooltipState;

import app.author.ui.BestRecipesBlock;
import app.author.ui.BlockDependencies;

import i3.q0_2;

import app.location3.LocationSuggesterState;

import app.ui.components.LocationSuggesterViewKt;

import feedback.complaints.MaterialMenuActionsStore;

import app.analytics2.HomeEvent;

import textinput.v_2;

import app.profile2.ProfileScreenKt;

import app.profile.single.ProfilePublicState;

import app.layout2.r0_2;

import app.feed.event.RecipesState;

import app.recipes.ui.RecipeFilterItems;
import app.recipes.ui.RecipesScreenResultViewKt;

import app.author.UserProfile;

import ui.inspection.h1_2;
import ui.inspection.p2_2;
import ui.inspection.s1_2;

public final class CompositeFunction implements kotlin.jvm.functions.Function3 {

    /**
     * Captured values with no static type. What each slot holds depends on caseIndex, and a value
     * of the wrong kind shows up only as a ClassCastException when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The typed constructors set 1, 2, 3, 4 or 9, while the five-argument constructor accepts any
     * int. invoke sends every value outside 0 to 10 to the default branch, so both 11 and -1 run
     * forwardFilterEntry.
     */
    public final int caseIndex;

    /**
     * Case 9: stores the values in parameter order, matching the first, second, third, fourth
     * reads that pass them to clickableCardRow.
     */
    public CompositeFunction(CartItem cartItem, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback1, kotlin.jvm.functions.Function0 callback2) {
        this.caseIndex = 9;
        this.first = cartItem;
        this.second = callback;
        this.third = callback1;
        this.fourth = callback2;
    }

    /**
     * Rotates the slots: param1 goes to second, param2 to third, param3 to fourth and param4 to
     * first. Cases 0, 5, 6, 7, 8, 10 and default read second, third, fourth, first, so new
     * CompositeFunction(a, b, c, d, 5) calls bestRecipesItem(a, b, c, d, ...).
     */
    public CompositeFunction(Object param1, Object param2, Object param3, Object param4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second= param1;
        this.third = param2;
        this.fourth = param3;
        this.first = param4;
    }

    /**
     * Case 3: suggestionList reads fourth, first, second, third, which is exactly this parameter
     * order.
     */
    public CompositeFunction(LocationSuggesterState locationSuggesterState, kotlin.jvm.functions.Function1 locationSuggesterDropdown, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback1) {
        this.caseIndex = 3;
        this.fourth = locationSuggesterState;
        this.first  = locationSuggesterDropdown;
        this.second = callback;
        this.third = callback1;
    }
    /**
     * Case 4: topAppBar reads third, second, fourth, first, so the values reach it in this
     * parameter order.
     */
    public CompositeFunction(ProfilePublicState profileState, kotlin.jvm.functions.Function0 profileCallback, MaterialMenuActionsStore actions, kotlin.jvm.functions.Function1 unaryFunction) {
        this.caseIndex = 4;
        this.third = profileState;
        this.second = profileCallback;
        this.fourth = actions;
        this.first = unaryFunction;
    }

    /**
     * Case 2: the Function2 stored in third must return a String, or the cast in invoke fails.
     * slotHost must be non-null, or case 2 throws on its getClass call.
     */
    public CompositeFunction(kotlin.jvm.functions.Function2 binaryFunction, c0.e_2 slotHost, kotlin.jvm.functions.Function3 callbacks, kotlin.jvm.functions.Function0 callback) {
        this.caseIndex = 2;
        this.third = binaryFunction;
        this.fourth = slotHost;
        this.first = callbacks;
        this.second = callback;
    }

    /**
     * Fixes case 1. The profile goes to third, the id to fourth and the TooltipState to first.
     */
    public CompositeFunction(UserProfile interactionOrigin, Integer id, TooltipState clickCallback, kotlin.jvm.functions.Function0 onClick) {
        this.caseIndex = 1;
        this.third = interactionOrigin;
        this.fourth  = id;
        this.first = clickCallback;
        this.second = onClick;
    }


    /**
     * For every case, item is cast to the receiver type that case needs (a Modifier in case 6, a
     * c0.c_2 in case 2), item2 to a Composer, and item3 to the Integer flags.
     */
    @Override
    public final Object invoke(Object item, Object item2, Object item3) {
        return switch (caseIndex) {
            case 0 -> {
                h0.d0_2 boxScope = (h0.d0_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                // Receives param1 to param4 of the rotating constructor in order, and each of them
                // must be a Function0.
                yield DropdownMenus.menuContent((kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, (kotlin.jvm.functions.Function0) first, boxScope, composer, (Integer) item3);


            }
            case 1 -> {
                h0.w_2 columnScope = (h0.w_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield AuthorCardUiKt.authorCardContent((UserProfile) third,(Integer) fourth,(TooltipState) first,(kotlin.jvm.functions.Function0) second,columnScope,composer,  (Integer) item3);
            }
            case 2 -> {
                kotlin.jvm.functions.Function2 labelProvider = (kotlin.jvm.functions.Function2) third;
                c0.e_2 slotHost = (c0.e_2) fourth;
                kotlin.jvm.functions.Function3 callbacks = (kotlin.jvm.functions.Function3) first;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) second;
                c0.c_2 annotatedString = (c0.c_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                // Unboxing throws NullPointerException when item3 is null.
                int flag = (Integer) item3;
                // When neither bit of mask 6 is set, the flag is filled in from composer.g: 4 when
                // it returns true, 2 when it returns false. For example, flag 0 with g returning
                // true becomes 4.
                if ((flag & 6) == 0) {
                    flag |= ((androidx.compose.runtime.ComposerImpl) composer).g(annotatedString) ? 4 : 2;
                }
                // The body runs unless the masked value is exactly 18 and the composer is
                // skipping. Flag 18 gives 18 & 19 = 18, so a skipping composer jumps to the group
                // end. Flag 20 gives 16 and flag 19 gives 19, and both run the body.
                boolean changed = (flag & 19) != 18;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if ((changed || !composerImpl.getSkipping())) {
                    // The label is produced by composing labelProvider with flags 0, before
                    // anything else in this group.
                    String s = (String) labelProvider.invoke(composerImpl, 0);
                    // When vp.l.A0 returns true for the label, g0.b_2.c receives the blank-label
                    // message before composition continues.
                    if (vp.l.A0(s)) {
                        g0.b_2.c("Label must not be blank");
                    }
                    // Throws NullPointerException here when fourth is null, before any further
                    // composition.
                    slotHost.getClass();
                    Boolean ignoreSizeConstraints = Boolean.TRUE;
                    // Shifts the bits of flag worth 2, 4 and 8 into the bits worth 1024, 2048 and
                    // 4096, and drops everything else. For example, flag 20 shifts to 10240, which
                    // masks to 2048.
                    Integer mask = (flag << 9) & 7168;
                    c0.b_2.a.g(s, ignoreSizeConstraints, annotatedString, callbacks, callback, composerImpl, mask);
                } else {
                    // Leaves this group's previously composed output in place.
                    composerImpl.skipToGroupEnd();
                }
                yield kotlin.Unit.INSTANCE;

            }
            case 3 ->{
                y1_2 paddingValues = (y1_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield LocationSuggesterViewKt.suggestionList((LocationSuggesterState) fourth,(kotlin.jvm.functions.Function1)first,(kotlin.jvm.functions.Function0)second, (kotlin.jvm.functions.Function0) third,paddingValues,composer,(Integer) item3);

            }
            case 4 -> {
                k2_2 rowScope = (k2_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield ProfileScreenKt.topAppBar((ProfilePublicState) third, (kotlin.jvm.functions.Function0) second, (MaterialMenuActionsStore) fourth, (kotlin.jvm.functions.Function1) first, rowScope, composer, (Integer) item3);

            }
            case 5 -> {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield BestRecipesBlock.bestRecipesItem((MainBlockParams) second, (kotlinx.collections.immutable.ImmutableList) third, (BlockDependencies) fourth, (HomeEvent) first, lazyItemScope, composer, (Integer) item3);
            }
            case 6 ->{
                y0_2 cursorBrush = (y0_2) second;
                r0_2 sizeProvider = (r0_2) third;
                v_2 textFieldValue = (v_2) fourth;
                n3.p_2 textFieldStyle = (n3.p_2) first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                ((Integer)item3).intValue();

                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                // The outer group opened here is closed just before the case yields. Each inner
                // branch opens and closes its own group, so the stack stays balanced on both
                // paths.
                composerImpl.startReplaceGroup(-84507373);
                // Reads a CompositionLocal through h1_2.w. When that value differs from the last
                // composition, the remembered z0.g_2 below is rebuilt from it.
                boolean reduceMotion = (Boolean) composerImpl.consume(h1_2.w);
                boolean changedReduceMotion = composerImpl.changed(reduceMotion);
                Object rememberedFieldHolder = composerImpl.rememberedValue();
                // rememberedValue returns this sentinel for a slot that has never been written, so
                // the first composition builds the holder.
                j1.g_2 emptyKey = androidx.compose.runtime.Composer.Companion.getEmpty();

                if (changedReduceMotion || rememberedFieldHolder == emptyKey) {
                    rememberedFieldHolder = new z0.g_2(reduceMotion);
                    composerImpl.updateRememberedValue(rememberedFieldHolder);
                }

                z0.g_2 fieldHolder = (z0.g_2) rememberedFieldHolder;
                // 16L marks an unspecified color
                boolean notPlaceholder = cursorBrush.a != 16L;

                androidx.compose.ui.Modifier resultModifier;
                // All four conditions must hold. If any fails, the result is androidx.compose.ui.Modifier.Companion, and that
                // branch reads no stored slots.
                if ((Boolean) ((s1_2) (p2_2) composerImpl.consume(h1_2.t)).c.getValue()
                        && sizeProvider.b()
                        && q0_2.c(textFieldValue.b) && notPlaceholder){
                    // The two branches use different group keys. Switching from one branch to the
                    // other therefore discards the other branch's remembered slots instead of
                    // reusing them.
                    composerImpl.startReplaceGroup(-707487962);
                    i3.g_2 text = textFieldValue.a;
                    long selectionRange = textFieldValue.b;
                    q0_2 selection = new q0_2(selectionRange);

                    // The d1_2 handler is tied to the fieldHolder instance. It is rebuilt only
                    // when changedInstance reports a different holder.
                    boolean fieldChanged = composerImpl.changedInstance(fieldHolder);
                    Object selectionHandlerObj = composerImpl.rememberedValue();

                    if (fieldChanged || selectionHandlerObj == emptyKey) {
                        selectionHandlerObj = new d1_2(fieldHolder, null, 20);
                        composerImpl.updateRememberedValue(selectionHandlerObj);
                    }
                    j1.j_2.h(text, selection, (kotlin.jvm.functions.Function2) selectionHandlerObj, composerImpl);

                    // The non-short-circuit | makes all five changed checks run on every pass.
                    // Each check reads and writes its own slot, so skipping any of them would
                    // shift the slots the next recomposition compares against.
                    boolean blocksChanged = composerImpl.changedInstance(fieldHolder) | composerImpl.changedInstance(textFieldStyle)
                            | composerImpl.changed(textFieldValue) | composerImpl.changedInstance(sizeProvider)
                            | composerImpl.changed(cursorBrush);
                    Object sizeAwareObj = composerImpl.rememberedValue();

                    // A new m1_2 is built when any of the five inputs differs from its stored
                    // copy; otherwise the remembered one is reused.
                    if (blocksChanged || sizeAwareObj == emptyKey) {
                        m1_2 sizeAware = new m1_2(fieldHolder, textFieldStyle, textFieldValue, sizeProvider, cursorBrush, 7);
                        composerImpl.updateRememberedValue(sizeAware);
                        sizeAwareObj = sizeAware;
                    }

                    resultModifier = b2.i_2.f(modifier, (kotlin.jvm.functions.Function1) sizeAwareObj);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-705473241);
                    composerImpl.endReplaceGroup();
                    // Yields the empty Modifier.Companion, not the incoming modifier, so anything
                    // already chained on item is not part of the result.
                    resultModifier = androidx.compose.ui.Modifier.Companion;
                }

                composerImpl.endReplaceGroup();
                yield resultModifier;


            }
            case 7 -> {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield RecipeFilterItems.addFilterItem((RecipesState) second, (RecipesBlockType) third, (RecipesBlockParams) fourth, (kotlin.jvm.functions.Function1) first, lazyItemScope, composer, (Integer) item3);
            }
            case 8 -> {
                y1_2 paddingValues = (y1_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield RecipesScreenResultViewKt.showResultScreen((f1.i_2) second, (RecipesState) third, (kotlin.jvm.functions.Function1) fourth, (j0.a0_2) first, paddingValues, composer, (Integer) item3);
            }
            case 9 -> {
                h0.w_2 columnScope = (h0.w_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield CartItemCardKt.clickableCardRow((CartItem) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, columnScope, composer, (Integer) item3);
            }
            case 10 -> {
                y1_2 paddingValues = (y1_2) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield ArticlesScreenResultViewKt.articlesScreenContentEntry((f1.i_2) second, (ArticlesState) third, (kotlin.jvm.functions.Function1) fourth, (j0.a0_2) first, paddingValues, composer, (Integer) item3);

            }
            // Handles caseIndex values outside 0 to 10, and reads the slots in the rotating
            // constructor's order.
            default -> {
                androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) item;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) item2;
                yield FilterScreenKt.forwardFilterEntry((ArticlesState) second, (ArticlesBlockType) third, (ArticlesBlockParams) fourth, (kotlin.jvm.functions.Function1) first, lazyItemScope, composer, (Integer) item3);
            }
        };
    }
}
