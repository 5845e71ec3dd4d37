/*
 * Packs up to three captured objects, two ints and a kind code into one Function2, so a single
 * class serves as the two-argument callback for 29 numbered kinds plus a default. Each constructor
 * only routes its parameters into the shared final fields. invoke(Object, Object) then switches on
 * kind, casts first, second and third to the types that branch expects, treats o as the Composer
 * and o1 as a boxed Integer, and calls one function with the captured values. Every branch except
 * 5, 19 and 27 forwards firstInt, secondInt, the Composer and o1's value and returns the callee's
 * result. Those three ignore o1's value, build flags from a captured int and return
 * kotlin.Unit.INSTANCE.
 */
package app.compose.lambdas;

import app.article.ui.ClipItemKt;

import app.comment.ui.CommentComposablesKt;
import app.comment.ui.MyCommentsListKt;

import app.config2.Banner;
import app.config2.SpecButtonsItem;

import app.detail.ui.GlycemicIndexComposables;

import app.dispatch3.BreadcrumbItemKt;

import app.edge.Breadcrumb;

import app.filter.MaterialTypeFilterKt;

import app.favorites.FavoriteState;

import app.ingredients.ui.IngredientListKt;

import app.markup.BlockquoteAuthorKt;
import app.markup.ColumnBlockKt;
import app.markup.FoodruEmbedState;
import app.markup.MarkupBlocks;
import app.markup.MarkupGalleryViewKt;
import app.markup.MarkupListKt;
import app.markup.config.MarkupConfig;

import app.materials4.MaterialTypeFilterRadioButton;

import app.network4.PageState;

import app.promocode.event.PromocodeBottomSheetContent;

import app.recipe.random.RandomRecipeComposablesKt;

import app.randomrecipe.RandomRecipe;

import app.services.ServicesScreen;
import app.services2.ServicesState;

import app.ui.notification.NotificationCallback;

import app.ugc.UgcComposables;

import app.videocover.VideoCoverEmptyViewKt;

import app.valsarel.WelneVioCommonState;
import app.valsarel.WelneVioState;

import app.ui.ingredient.UgcIngredient;

import app.ui.f1_2;
import app.ui.m6_2;

import comment.Comment;

import androidx.compose.runtime.MutableState;

import app.banners.BannerComposables;

import l0.p0_2;

import markup.Markup;

import recipe.order.ui.VelmeZaViewKt;

import ru.x5.feature_materials.markup.ui.MarkupFoodruEmbedViewKt;

import ru.x5.feature_recipe_order.order.mvi.VelmeZaState;

import ui.button2.ButtonsKt;

import welnevio.ui.CommonViewKt;
import welnevio.ui.WelneVioScreenKt2;

/**
 * Instances carry no type information beyond kind. Whichever constructor built them, invoke
 * recovers the real types by casting, so a value stored under the wrong kind fails with
 * ClassCastException only when invoke runs, never at construction.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Cast to androidx.compose.ui.Modifier in every branch except 22 and 27. Branch 22 casts it to
     * kotlin.jvm.functions.Function0, and branch 27 passes it on with no cast at all.
     */
    public final Object first;
    /**
     * Holds the per-kind payload, such as a state object, a Markup block, a String or a boxed
     * Boolean or Integer. Its type is fixed only by the cast in the branch that kind selects.
     */
    public final Object second;
    /**
     * The type depends on the branch. It is a Function1 in 0 to 4, 24 to 26 and the default, and a
     * Function0 in 7, 8, 12, 17, 20 to 23 and 28. It is a Function3 in 5, a MarkupConfig in the
     * Markup branches, a MutableState in 9, a NotificationCallback in 18 and a
     * ComposableLambdaImpl in 19 and 27.
     */
    public final Object third;
    /**
     * Passed through unchanged in most branches. Branches 5 and 19 instead OR in 1 and pass the
     * result through updateChangedFlags. Branch 27 passes it raw, right after first.
     */
    public final int firstInt;
    /**
     * Forwarded unchanged everywhere except branch 27, where it is the value ORed with 1 and
     * turned into the flags argument.
     */
    public final int secondInt;
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case; any other value,
     * negative ones included, takes the default MaterialTypeFilter branch. The Comment constructor
     * fixes it to 24 and the p0_2 constructor fixes it to 27, whatever the caller wants.
     */
    public final int kind;
    /**
     * Stores each argument in the field of the same name. Its three Object parameters accept any
     * payload, so the caller must pair the values with a kind whose branch casts them to matching
     * types.
     */
    public ActionLambda(Object first, Object second, Object third, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Chosen when the second argument's static type is androidx.compose.ui.Modifier. That argument is stored in first
     * and the first argument in second. Passing androidx.compose.ui.Modifier as both the second and third arguments
     * matches this and the (Object, Object, androidx.compose.ui.Modifier) overload equally, which Java rejects as
     * ambiguous.
     */
    public ActionLambda(Object second, androidx.compose.ui.Modifier first, Object third, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind to 24. The Comment comes third but is stored in second, and the kotlin.jvm.functions.Function1 that comes
     * second is stored in third. Case 24 forwards them as first, third, second.
     */
    public ActionLambda(androidx.compose.ui.Modifier first, kotlin.jvm.functions.Function1 third, Comment second, int firstInt, int secondInt) {
        this.kind = 24;
        this.first = first;
        this.third = third;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Here the androidx.compose.ui.Modifier comes last among the objects and is stored in first. The two leading objects
     * go to second and third.
     */
    public ActionLambda(Object second, Object third, androidx.compose.ui.Modifier first, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind to 27. firstInt sits between first and second, the same order in which branch 27
     * forwards them to l0.n_2.f. secondInt comes last and is the int branch 27 builds the flags
     * from. first stays an Object because that branch never casts it, and third is typed to match
     * its ComposableLambdaImpl cast.
     */
    public ActionLambda(Object first, int firstInt, p0_2 second, androidx.compose.runtime.internal.ComposableLambdaImpl third, int secondInt) {
        this.kind = 27;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.third = third;
        this.secondInt = secondInt;
    }

    /**
     * Receives the Composer as o and the changed flags boxed as o1. In every branch a non-Integer
     * o1 throws ClassCastException and a null o1 throws NullPointerException. Each branch casts
     * the fields before calling, so a kind paired with the wrong field types fails here rather
     * than inside the callee.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Exactly one branch runs per call, and each returns directly, so there is no fall-through
        // between cases.
        switch (kind) {
            // Modifier, FavoriteState and Function1 go to favoriteViewEntry in field order, then
            // both captured ints, the Composer and o1's value. This seven-argument shape repeats
            // in most branches below, differing only in payload type and argument order.
            case 0: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                FavoriteState second = (FavoriteState) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return FavoriteViewKt.favoriteViewEntry(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Same shape as branch 0 with a ServicesState payload. Whatever the callee returns
            // becomes invoke's result unchanged.
            case 1: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                ServicesState second = (ServicesState) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ServicesScreen.renderServicesContent(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Same shape as branch 0, with an app.edge.Breadcrumb as the payload passed to the
            // app.dispatch3 item function.
            case 2: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                Breadcrumb second = (Breadcrumb) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BreadcrumbItemKt.breadcrumbItemWithModifier(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Unlike branches 0 to 2, the payload goes before the Modifier: drawWelneVio takes
            // second, first, third. The order in which the locals are cast does not matter, but
            // the argument order of the call does.
            case 3: {
                WelneVioCommonState second = (WelneVioCommonState) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CommonViewKt.drawWelneVio(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Same WelneVio package as branch 3 but a different state type and callee. Here the
            // Modifier leads again, in plain field order.
            case 4: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                WelneVioState second = (WelneVioState) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return WelneVioScreenKt2.welneVioContent(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Like 19 and 27, this branch discards o1's value and derives the changed flags from a
            // captured int. For example, firstInt = 6 gives 6 | 1 = 7, which is what
            // updateChangedFlags receives. secondInt is passed raw after the flags, and the branch
            // returns kotlin.Unit.INSTANCE instead of a callee result.
            case 5: {
                m6_2 second = (m6_2) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                kotlin.jvm.functions.Function3 third = (kotlin.jvm.functions.Function3) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                ((Integer) o1).getClass();
                // Arguments run payload, Modifier, Function3, Composer, flags, secondInt. Here the
                // Composer comes before the ints, unlike the seven-argument branches.
                f1_2.h(second, first, third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return kotlin.Unit.INSTANCE;
            }
            // First of the Markup-payload branches (6, 10, 11 and 13 to 16). Each passes its
            // Markup-typed payload, then the Modifier, then a MarkupConfig, in that order. This
            // one calls a static method on Markup itself.
            case 6: {
                Markup second = (Markup) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return Markup.renderWithDefaults(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Boolean and Integer payloads, here and in branch 8, are stored boxed in second
            // because the field is an Object. A null stored there still passes the cast.
            case 7: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                Boolean second = (Boolean) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return GlycemicIndexComposables.showAllergenExplain(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Calls the same class as branch 7 but casts second to Integer instead of Boolean, so
            // kinds 7 and 8 cannot be swapped without changing what second holds.
            case 8: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                Integer second = (Integer) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return GlycemicIndexComposables.showGlycemicIndexExplain(first, second, third, firstInt, secondInt, composer, changed);
            }
            // The String payload and the MutableState come first and the Modifier last. The
            // MutableState is passed by reference, so any write through it is seen by every holder
            // of the same object.
            case 9: {
                String second = (String) this.second;
                MutableState third = (MutableState) this.third;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ClipItemKt.clipTextOverload(second, third, first, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order: MarkupDocument, Modifier, MarkupConfig.
            case 10: {
                Markup.MarkupDocument second = (Markup.MarkupDocument) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ColumnBlockKt.ColumnBlock(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order with a MarkupEmbed, sent to the blockquote author function.
            case 11: {
                Markup.MarkupEmbed second = (Markup.MarkupEmbed) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BlockquoteAuthorKt.blockquoteAuthorContent(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Not a Markup-payload branch: the Modifier leads, followed by a FoodruEmbedState and
            // a Function0. Branch 13 calls into the same MarkupFoodruEmbedViewKt class with a
            // different signature.
            case 12: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                FoodruEmbedState second = (FoodruEmbedState) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MarkupFoodruEmbedViewKt.materialActions(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order with a MarkupFoodruEmbed, sharing its callee class with branch
            // 12.
            case 13: {
                Markup.MarkupFoodruEmbed second = (Markup.MarkupFoodruEmbed) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MarkupFoodruEmbedViewKt.markupViewDelegate(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order with a MarkupGallery.
            case 14: {
                Markup.MarkupGallery second = (Markup.MarkupGallery) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MarkupGalleryViewKt.invokeMarkupGalleryView(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order with a MarkupImage, calling into MarkupBlocks.
            case 15: {
                Markup.MarkupImage second = (Markup.MarkupImage) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MarkupBlocks.renderImageWithModifier(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Markup-payload order with a MarkupList. This is the last of the Markup-payload
            // branches.
            case 16: {
                Markup.MarkupList second = (Markup.MarkupList) this.second;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MarkupConfig third = (MarkupConfig) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MarkupListKt.listBlockDefault(second, first, third, firstInt, secondInt, composer, changed);
            }
            // Modifier-first shape with a SpecButtonsItem and a Function0.
            case 17: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                SpecButtonsItem second = (SpecButtonsItem) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return ButtonsKt.specButtonWrapper(first, second, third, firstInt, secondInt, composer, changed);
            }
            // third must be a NotificationCallback rather than a kotlin function type; any other
            // object in that field fails the cast.
            case 18: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                String second = (String) this.second;
                NotificationCallback third = (NotificationCallback) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return PromocodeBottomSheetContent.renderNotificationMessage(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Flags come from firstInt, as in branch 5. For example, firstInt = 0 gives 0 | 1 = 1
            // before updateChangedFlags. third must be the concrete ComposableLambdaImpl class,
            // not just any Function type.
            case 19: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                x1.e_2 second = (x1.e_2) this.second;
                androidx.compose.runtime.internal.ComposableLambdaImpl third = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                ((Integer) o1).getClass();
                // Argument order is Modifier, x1.e_2 value, lambda, Composer, flags, then
                // secondInt unchanged.
                h0.c_2.a(first, second, third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(firstInt | 1), secondInt);
                return kotlin.Unit.INSTANCE;
            }
            // Modifier-first shape with a UgcIngredient and a Function0.
            case 20: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                UgcIngredient second = (UgcIngredient) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return IngredientListKt.IngredientRow(first, second, third, firstInt, secondInt, composer, changed);
            }
            // The PageState and Function0 come before the Modifier here. Branch 25 also carries a
            // PageState but leads with the Modifier and takes a Function1.
            case 21: {
                PageState second = (PageState) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return VideoCoverEmptyViewKt.OtherVideosSection(second, third, first, firstInt, secondInt, composer, changed);
            }
            // The only branch with no Modifier. All three fields must hold Function0 values, and
            // they are forwarded in field order.
            case 22: {
                kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return UgcComposables.renderUgc(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Modifier-first shape with a Banner and a Function0.
            case 23: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                Banner second = (Banner) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return BannerComposables.renderBanner(first, second, third, firstInt, secondInt, composer, changed);
            }
            // A kind-24 instance built through a general constructor must still put the Comment in
            // second and the Function1 in third, or these casts throw.
            case 24: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                Comment second = (Comment) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return CommentComposablesKt.CommentItemContent(first, third, second, firstInt, secondInt, composer, changed);
            }
            // PageState again, as in branch 21, but with the Modifier first and a Function1 as the
            // callback.
            case 25: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                PageState second = (PageState) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MyCommentsListKt.renderList(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Payload is the nested VelmeZaState.ProductCardState type, in plain field order.
            case 26: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                VelmeZaState.ProductCardState second = (VelmeZaState.ProductCardState) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return VelmeZaViewKt.velmeZaScreenEntry(first, second, third, firstInt, secondInt, composer, changed);
            }
            // first is never cast and goes to l0.n_2.f as the first argument, followed by the raw
            // firstInt. The flags come from secondInt instead. For example, secondInt = 4 gives 4
            // | 1 = 5 before updateChangedFlags.
            case 27: {
                p0_2 second = (p0_2) this.second;
                androidx.compose.runtime.internal.ComposableLambdaImpl third = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                ((Integer) o1).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(secondInt | 1);
                l0.n_2.f(first, firstInt, second, third, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            // Modifier-first shape with a RandomRecipe and a Function0.
            case 28: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                RandomRecipe second = (RandomRecipe) this.second;
                kotlin.jvm.functions.Function0 third = (kotlin.jvm.functions.Function0) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return RandomRecipeComposablesKt.RecipeDetails(first, second, third, firstInt, secondInt, composer, changed);
            }
            // Reached for kind 29 and for every value without its own case, negatives included. A
            // wrong kind therefore lands here and fails on these casts unless its fields happen to
            // hold a Modifier, a MaterialTypeFilterRadioButton and a Function1.
            default: {
                androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                MaterialTypeFilterRadioButton second = (MaterialTypeFilterRadioButton) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return MaterialTypeFilterKt.MaterialTypeFilterOverload(first, second, third, firstInt, secondInt, composer, changed);
            }
        }
    }
}
