/*
 * Routes a two-argument call to one of twenty-four branches picked by caseId, each pairing the
 * stored target with the stored int argument. Most branches read the arguments as a Composer and
 * an Integer of change flags and return what a composable-style function gives for target,
 * argument, composer and flags. Cases 12 to 14 instead treat argument as a global index: they find
 * the interval holding it, convert it to a position inside that interval, and either invoke that
 * interval's content or skip the group. Case 16 takes an Integer and a String and forwards them
 * with the function target.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import app.article.ui.ClipItemKt;

import app.checkout.ui.CheckoutColors;

import app.checkout.ui.QuantityViews;

import app.ui.menu.MealItemView;

import app.ui.menu.WelneVioWidgetKt;

import app.widget3.WelneVioWidgetModel;

import app.ingredients.ui.IngredientListKt;

import app.ingredients.ui.PortionsViewKt;

import app.ui.ingredient.UgcIngredient;

import app.recipe.form.PortionList;

import app.recipe.details.RecipeState;

import ru.x5.feature_profile.impl.mvi.ProfileStore;

import profile.actions.ProfileEventsKt;

import result.ErrorDetails;

import app.warning.WarningAlertStorage;

import app.warning.ui.WarningAlertContent;

import app.videocover.VideoCoverViewKt2;

import kotlin.jvm.functions.Function2;

import ru.x5.food.MainActivity;

import app.rating.Rating;

import app.rating.ui.RatingSummaryKt;

import app.randomrecipe.ui.RandomRecipeScreenKt;

import app.randomrecipe.ui.RandomRecipeStore;

import main.ui.MaterialsScreenKt;

import addproduct.AddCustomProductStore;

import app.addproduct.AddCustomProductScreenKt;

import app.article3.TableOfContentsBottomSheetKt;

import app.article3.TableOfContentsState;

import ad.banner.AdSlot;

import app.search.ui2.SearchMaterialsComposablesKt;

import app.config2.PromoCode;

import cart.ui.CartItemContent;

import app.fillemail.EmailFormState;

import garverio.ui.FillEmailView;

import app.shoppinglist2.AdditionToShoppingListBottomSheetKt;

import dorberix.AdditionToShoppingListStore;

import app.state.ScreenState;

import app.screen.ScreenContentKt;

import kotlin.Unit;

public final class SwitchedBinaryInvoker implements Function2 {
    /**
     * The runtime type of target must match the cast in the branch its caseId selects, or invoke
     * throws ClassCastException.
     */
    public final Object target;
    public final int argument;
    public final int caseId;

    /**
     * caseId never changes after construction, so one instance always takes the same branch.
     */
    public SwitchedBinaryInvoker(Object target, int argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object firstArgument, Object secondArgument) {
        // Every Composer branch unboxes secondArgument by cast; a null or non-Integer value throws
        // before the callee is reached.
        switch (caseId) {
            case 0: {
                RecipeState recipeState = (RecipeState) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return ImpressionFlowKt.footer(recipeState, argument, composer, changed);
            }
            case 1: {
               CheckoutColors.ButtonLoadingColors loadingColors = (CheckoutColors.ButtonLoadingColors) target;
               Composer composer = (Composer)firstArgument;
               int changed = (Integer)secondArgument;
               return QuantityViews.drawTextButtonEntry(loadingColors, argument, composer, changed);
            }
            case 2: {
               h0.w_2 spinnerStyle = (h0.w_2) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                // Here argument comes before the target, unlike most branches; case 9 uses the
                // same order.
                return ClipItemKt.clipSpinner(argument, spinnerStyle, composer, changed);
            }
            case 3: {
                ProfileStore profileEndpoints2 = (ProfileStore)target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return ProfileEventsKt.profileEventHandler(profileEndpoints2, argument, composer, changed);
            }
            case 4: {
                ErrorDetails mobileErrorDto = (ErrorDetails)target;
                 Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return MealItemView.MealItemPreview(mobileErrorDto, argument, composer, changed);
            }
            case 5: {
                WelneVioWidgetModel welneVioWidgetModel =(WelneVioWidgetModel) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return WelneVioWidgetKt.showState(welneVioWidgetModel, argument, composer, changed);
            }
            case 6: {
                WarningAlertStorage warningRepository = (WarningAlertStorage) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return WarningAlertContent.showWarningAlert(warningRepository, argument, composer, changed);
            }
            case 7: {
                UgcIngredient modelIngredient = (UgcIngredient)target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return IngredientListKt.ingredientSummary(modelIngredient, argument, composer, changed);
            }
            case 8: {
                PortionList portionsContainer = (PortionList)target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return PortionsViewKt.PortionsViewWithDefaults(portionsContainer, argument, composer, changed);
            }
            case 9: {
                Function2 content = (Function2) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                // target is itself a Function2 in this branch and is handed on as content, after
                // argument.
                return VideoCoverViewKt2.NavigationHostEntry(argument, content, composer, changed);
            }
            case 10: {
                MainActivity mainActivity = (MainActivity) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                // handleIntEvent is static, so the activity instance travels as its first
                // parameter.
                return MainActivity.handleIntEvent(mainActivity, argument, composer, changed);
            }
            case 11: {
                Rating skyRating = (Rating) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return RatingSummaryKt.RatingSummary(skyRating, argument, composer, changed);
            }
            case 12: {
                j0.k_2 itemProviderAdapter = (j0.k_2) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                // Cases 12 to 14 all require the runtime Composer to be a ComposerImpl; any other
                // implementation fails this cast.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Composes the item at this index through its interval's content, or skips the group
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {

                    // r maps the global index to the interval containing it, and that entry's a
                    // field is the interval's first index.
                    l0.h_2 intervalEntry =
                            itemProviderAdapter.b.c.r(argument);
                    // With argument 7 in an interval whose a is 5, the interval's content receives
                    // local index 2.
                    int localIndex = argument - intervalEntry.a;
                    ((j0.f_2)intervalEntry.c).c.e(itemProviderAdapter.c, localIndex, composerImpl, 0);
                } else {
                    // Skipping happens only when the low two bits of changed equal 2 and the
                    // composer reports it is skipping; if either fails, the content runs.
                    composerImpl.skipToGroupEnd();
                }
                // Both paths return Unit, so the caller cannot tell whether the item was composed
                // or skipped.
                return Unit.INSTANCE;
            }

            case 13: {
                k0.j_2 itemProvider = (k0.j_2) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Composes the item at this index through its interval's content, or skips the group
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {

                    // Case 13 reads the intervals from itemProvider.b.d, where case 12 uses b.c.
                    l0.h_2 intervalEntry3 =
                            itemProvider.b.d.r(argument);
                    int localIndex = argument - intervalEntry3.a;
                    kotlin.jvm.functions.Function4 lambdaVar =
                            ((k0.f_2)intervalEntry3.c).d;
                    // Unlike case 12, the content here is a Function4 field of the interval value,
                    // called with k0.l.a first and the constant flags 6.
                    lambdaVar.invoke(k0.l.a,  localIndex, composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                m0.r_2 pagerProvider = (m0.r_2) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Composes the page at this index through its interval's content, or skips the group
                if (((changed & 3) != 2 || !composerImpl.getSkipping())) {

                    // The interval list is fetched through pagerProvider.b.o() on each call, not
                    // read from a field as in cases 12 and 13.
                    l0.h_2 intervalEntry2 = pagerProvider.b.o().r(argument);
                    int localIndex = argument - intervalEntry2.a;
                    kotlin.jvm.functions.Function4 lambdaVar2 = ((m0.l)intervalEntry2.c).b;
                    // The page content gets flags 0, as in case 12.
                    lambdaVar2.invoke(m0.v_2.a, localIndex, composerImpl, 0);

                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                RandomRecipeStore randomRecipeStore = (RandomRecipeStore) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return RandomRecipeScreenKt.RandomRecipeEventHandlerLaunch(randomRecipeStore, argument, composer, changed);
            }
            case 16: {
                kotlin.jvm.functions.Function3 f = (kotlin.jvm.functions.Function3) target;
                // These arguments are not a Composer pair: firstArgument must be an Integer index
                // and secondArgument a String, both forwarded after target and argument.
                int index = (Integer)firstArgument;
                String string = (String)secondArgument;
                // No Composer is involved, so the result is whatever reportEvent returns for these
                // four values.
                return MaterialsScreenKt.reportEvent(f, argument, index, string);
            }
            case 17: {
                AddCustomProductStore addProductStore = (AddCustomProductStore) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return AddCustomProductScreenKt.handleSingleEventsFromState(addProductStore, argument, composer, changed);
            }
            case 18: {
                TableOfContentsState tableOfContentsState = (TableOfContentsState) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return TableOfContentsBottomSheetKt.showTocSection(tableOfContentsState, argument, composer, changed);
            }
            case 19: {
                AdSlot adSlot = (AdSlot) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return SearchMaterialsComposablesKt.showBadgeEntry(adSlot, argument, composer, changed);
            }
            case 20: {
                PromoCode promoCode = (PromoCode) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return CartItemContent.showCartItem(promoCode, argument, composer, changed);
            }
            case 21: {
                EmailFormState emailFormState =  (EmailFormState)target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return FillEmailView.showInvalidLabel(emailFormState, argument, composer, changed);
            }
            case 22: {
                AdditionToShoppingListStore additionToShoppingListStore = (AdditionToShoppingListStore) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return AdditionToShoppingListBottomSheetKt.handleSingleEvent(additionToShoppingListStore, argument, composer, changed);
            }
            // Covers every caseId outside 0 to 22, negative values included, so any unexpected id
            // still casts target to ScreenState.
            default: {
                ScreenState screenState = (ScreenState) target;
                Composer composer = (Composer)firstArgument;
                int changed = (Integer)secondArgument;
                return ScreenContentKt.ScreenContent(screenState, argument, composer, changed);
            }

        }
    }
}
