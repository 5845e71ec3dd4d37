/*
 * Stores up to five captured objects and two int flag words, then on invoke calls one of twenty
 * composables with them, the Compose Composer from p1 and the Integer from p2. caseId chooses the
 * target. Six constructors fix it at 19, 9, 3, 12, 6 or 1, and two take it from the caller. The
 * fields arg0 to arg4 hold different types per case, so each constructor must place every argument
 * in the field its case casts; a mismatch only surfaces at invoke as ClassCastException.
 */
package app.dispatch3;

import addproduct.ShoppingListState;
import app.allergens.AllergenGroup;
import app.article.ArticleCover;
import app.auth.AuthorizationActions;
import app.auth.AuthorizationState;
import app.auth.ConfirmationActions;
import app.auth.ConfirmationState;
import app.catalog.ui.CatalogScreenKt;
import app.chips.FilterChipKt;
import app.chips.FilterChipsKt;
import app.compose.ui.MaterialInfoKt;
import app.detail.ui.GlycemicIndexComposables;
import app.detail.ui.NutritionSummaryKt;
import app.detail.ui.ProductDetailsSectionKt;
import app.feed.ui.TitleWithActionKt;
import app.flow.callback.VideoCoverState;
import app.ingredients.ui.PromoCodeFilledKt;
import app.compose.ui.MaterialInfo;
import app.materials4.MaterialType;
import app.media.MediaItem;
import app.productlist.ProductGalleryKt;
import app.products.ProductList;
import app.rating.Rating;
import app.rating.ui.RatingComponentsKt;
import app.recipe.details.RecipeInfo;
import app.recipe.details.RecipeState;
import app.recipe.material.MaterialTypeKt;
import app.recipe.ui.HealthyMoreSectionKt;
import app.search.FilterGroup;
import app.search.ui.AllergenComponentsKt;
import app.textfield.LabeledTextFieldKt;
import app.ui.textfield2.TextFieldStyle;
import app.videocover.VideoCoverViewsKt;
import app.valsarel.WelneVioData;
import auth.ui.AuthScreenKt;
import auth.ui.ConfirmScreenKt;
import app.ui.interaction.b2_2;
import app.ui.j5_2;
import app.ui.core.y1_2;
import markup.Markup;
import product.ProductState;
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState;
import welnevio.ui.WelneVioMaterialsKt;

import java.util.List;

/**
 * Two-argument composable lambda shared by several call sites; caseId selects the composable
 * that is called with the captured arguments, the composer and the changed flags.
 */
public final class MultiCaseFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 18 select their own branch; 19 and every other value reach the default branch.
     */
    public final int caseId;
    /**
     * In most cases this holds the Modifier; in case 5 it holds the video cover state and in the
     * default case the Markup.
     */
    public final Object arg0;
    public final Object arg2;
    public final Object arg1;
    public final Object arg4;
    public final Object arg3;
    /**
     * flagsA and flagsB are passed unchanged to every target, directly after the five captured
     * values in all cases but 12.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * Fixed to 19, served by the default branch. content goes to arg1 and onAction to arg2 because
     * showHealthyMoreSection reads arg2 second and arg1 third.
     */
    public MultiCaseFunction2(final Markup markup, final kotlin.jvm.functions.Function1 onAction, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function1 onEvent, final RecipeInfo recipeInfo, final int fA, final int fB) {
        caseId = 19; arg0 = markup; arg2 = onAction; arg1 = content; arg4 = onEvent; arg3 = recipeInfo; flagsA = fA; flagsB = fB;
    }

    /**
     * Case 9: rating lands in arg1 and the modifier in arg0, matching renderRating, which takes
     * the rating first and the modifier second.
     */
    public MultiCaseFunction2(final Rating rating, final androidx.compose.ui.Modifier modifier, final kotlin.jvm.functions.Function0 onClick, final kotlin.jvm.functions.Function1 onAction, final kotlin.jvm.functions.Function0 onDismiss, final int fA, final int fB) {
        caseId = 9; arg1 = rating; arg0 = modifier; arg3 = onClick; arg2 = onAction; arg4 = onDismiss; flagsA = fA; flagsB = fB;
    }

    /**
     * Stores each value in the field of the same number, for cases whose target reads arg0 to arg4
     * in order, such as 0, 2, 5, 11 and 13.
     */
    public MultiCaseFunction2(final Object a0, final Object a1, final Object a2, final Object a3, final Object a4, final int fA, final int fB, final int id) {
        caseId = id; arg0 = a0; arg1 = a1; arg2 = a2; arg3 = a3; arg4 = a4; flagsA = fA; flagsB = fB;
    }

    /**
     * Fits cases whose branch reads arg0 as a Modifier and arg3 and arg4 as no-argument callbacks,
     * such as 4, 7, 8 and 14; a1 and a2 stay untyped until invoke casts them.
     */
    public MultiCaseFunction2(final Object a1, final Object a2, final androidx.compose.ui.Modifier modifier, final kotlin.jvm.functions.Function0 onClick, final kotlin.jvm.functions.Function0 onDismiss, final int fA, final int fB, final int id) {
        caseId = id; arg1 = a1; arg2 = a2; arg0 = modifier; arg3 = onClick; arg4 = onDismiss; flagsA = fA; flagsB = fB;
    }

    /**
     * Case 3: the modifier goes to arg0 even though NutritionSummary receives it after the four
     * strings.
     */
    public MultiCaseFunction2(final String first, final String second, final String third, final String fourth, final androidx.compose.ui.Modifier modifier, final int fA, final int fB) {
        caseId = 3; arg1 = first; arg2 = second; arg3 = third; arg4 = fourth; arg0 = modifier; flagsA = fA; flagsB = fB;
    }

    /**
     * Case 12 takes flagsA as its second parameter, in the same slot its branch later passes it to
     * the target.
     */
    public MultiCaseFunction2(final androidx.compose.ui.Modifier modifier, final int fA, final ProductList products, final kotlin.jvm.functions.Function1 onFirst, final kotlin.jvm.functions.Function1 onSecond, final kotlin.jvm.functions.Function1 onThird, final int fB) {
        caseId = 12; arg0 = modifier; flagsA = fA; arg1 = products; arg2 = onFirst; arg3 = onSecond; arg4 = onThird; flagsB = fB;
    }

    public MultiCaseFunction2(final androidx.compose.ui.Modifier modifier, final ProductList products, final kotlin.jvm.functions.Function0 onClick, final kotlin.jvm.functions.Function1 onAction, final MediaItem media, final int fA, final int fB) {
        caseId = 6; arg0 = modifier; arg1 = products; arg3 = onClick; arg2 = onAction; arg4 = media; flagsA = fA; flagsB = fB;
    }

    /**
     * Case 1: position is an Integer reference, so a null position passes the cast in invoke and
     * reaches WelneVioMaterials as null.
     */
    public MultiCaseFunction2(final WelneVioData data, final androidx.compose.ui.Modifier modifier, final y1_2 padding, final Integer position, final kotlin.jvm.functions.Function1 onAction, final int fA, final int fB) {
        caseId = 1; arg1 = data; arg0 = modifier; arg3 = padding; arg4 = position; arg2 = onAction; flagsA = fA; flagsB = fB;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch(caseId) {
            // p1 must be a Composer and p2 a non-null Integer in every branch; otherwise the cast
            // or the unboxing throws before the target runs.
            case 0 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield RecipeScreenKt.renderScreen((androidx.compose.ui.Modifier) arg0, (RecipeState) arg1, (kotlin.jvm.functions.Function1) arg2, (RecipeInfo) arg3, (b2_2) arg4, flagsA, flagsB, c, v); }
            case 1 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield WelneVioMaterialsKt.WelneVioMaterials((WelneVioData) arg1, (androidx.compose.ui.Modifier) arg0, (y1_2) arg3, (Integer) arg4, (kotlin.jvm.functions.Function1) arg2, flagsA, flagsB, c, v); }
            case 2 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield ProductDetailsSectionKt.ProductDetailsSection((androidx.compose.ui.Modifier) arg0, (ProductState) arg1, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function1) arg3, (kotlin.jvm.functions.Function2) arg4, flagsA, flagsB, c, v); }
            case 3 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield NutritionSummaryKt.NutritionSummary((String) arg1, (String) arg2, (String) arg3, (String) arg4, (androidx.compose.ui.Modifier) arg0, flagsA, flagsB, c, v); }
            case 4 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                // arg1 and arg2 are cast to Integer and Boolean, not unboxed, so null values pass
                // through to the target as null.
                yield GlycemicIndexComposables.showGlycemicIndexDetail((Integer) arg1, (Boolean) arg2, (androidx.compose.ui.Modifier) arg0, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 5 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                // arg4 is cast to String here, so case 5 needs the untyped constructor with the
                // string in the last object slot.
                yield VideoCoverViewsKt.VideoCoverView((VideoCoverState) arg0, (kotlin.jvm.functions.Function0) arg1, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function1) arg3, (String) arg4, flagsA, flagsB, c, v); }
            case 6 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield ProductGalleryKt.ProductGallery((androidx.compose.ui.Modifier) arg0, (ProductList) arg1, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function1) arg2, (MediaItem) arg4, flagsA, flagsB, c, v); }
            case 7 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield PromoCodeFilledKt.showPromoCodeFilled((androidx.compose.ui.Modifier) arg0, (String) arg1, (String) arg2, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 8 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield AllergenComponentsKt.AllergenBlock((AllergenGroup.Item) arg1, (Integer) arg2, (androidx.compose.ui.Modifier) arg0, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 9 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield RatingComponentsKt.renderRating((Rating) arg1, (androidx.compose.ui.Modifier) arg0, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 10 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield MaterialTypeKt.showMaterialType((androidx.compose.ui.Modifier) arg0, (androidx.compose.ui.Modifier) arg1, (String) arg2, (String) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 11 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield MaterialInfoKt.MaterialCard((androidx.compose.ui.Modifier) arg0, (MaterialType) arg1, (MaterialInfo) arg2, (kotlin.jvm.functions.Function0) arg3, (ArticleCover) arg4, flagsA, flagsB, c, v); }
            case 12 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                // flagsA goes second here, between the modifier and the product list, while flagsB
                // still follows the three callbacks.
                yield TitleWithActionKt.ProductListSection((androidx.compose.ui.Modifier) arg0, flagsA, (ProductList) arg1, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function1) arg3, (kotlin.jvm.functions.Function1) arg4, flagsB, c, v); }
            case 13 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield FilterChipsKt.FilterChips((androidx.compose.ui.Modifier) arg0, (List) arg1, (FilterGroup) arg2, (kotlin.jvm.functions.Function2) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 14 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield FilterChipKt.FilterChip((androidx.compose.ui.Modifier) arg0, (FilterGroup) arg1, (kotlin.jvm.functions.Function2) arg2, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 15 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield LabeledTextFieldKt.LabeledTextField((androidx.compose.ui.Modifier) arg0, (String) arg1, (String) arg2, (TextFieldStyle) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 16 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield CatalogScreenKt.CatalogScreen((androidx.compose.ui.Modifier) arg0, (MainCatalogState) arg1, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function1) arg3, (j5_2) arg4, flagsA, flagsB, c, v); }
            case 17 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield AuthScreenKt.AuthScreen((androidx.compose.ui.Modifier) arg0, (String) arg1, (AuthorizationState) arg2, (AuthorizationActions) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            case 18 -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield ConfirmScreenKt.ConfirmScreen((androidx.compose.ui.Modifier) arg0, (String) arg1, (ConfirmationState) arg2, (ConfirmationActions) arg3, (kotlin.jvm.functions.Function0) arg4, flagsA, flagsB, c, v); }
            // Serves id 19 and any id outside 0 to 18, so an unexpected id ends here and throws
            // ClassCastException if a field holds an object of a different type.
            default -> { androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p1; int v = ((Integer) p2).intValue();
                yield HealthyMoreSectionKt.showHealthyMoreSection((Markup) arg0, (kotlin.jvm.functions.Function1) arg2, (kotlin.jvm.functions.Function2) arg1, (kotlin.jvm.functions.Function1) arg4, (RecipeInfo) arg3, flagsA, flagsB, c, v); }
        };
    }
}
