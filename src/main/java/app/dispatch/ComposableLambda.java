/*
 * Packs many small lambdas into one Function3 whose int kind, fixed at construction, selects what
 * invoke does. Most kinds cast the captured owner and argument and the three call parameters to
 * fixed types and forward them to a composable function, passing the third parameter as an Integer
 * of change flags. Kind 3 and the default kind instead build remembered values through the
 * ComposerImpl and return a node or a pointer-input Modifier. Kind 7 fills and renders a
 * remembered SlotHost, and kind 21 does no composition and picks between two float values.
 * Instances hold no mutable state; reuse across recompositions lives in the composer's remembered
 * slots.
 */
package app.dispatch;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ads.MainBlockParams;
import app.ads.banner.WebNavigationClient;
import app.ads.banner.WebScreen;
import app.ads.banner.WebViewState;
import animation.AnimateUtils;
import app.author.ui.BannerBlock;
import app.author.ui.BlockDependencies;
import app.author.ui.MostInterestingBlock;
import app.author.ui.SoftUpdateBannerBlock;
import app.changecover.ChangeCoverScreenState;
import androidx.compose.ui.Modifier;
import app.coroutines7.Unit;
import app.compose.ContextMenuColors;
import app.compose.SlotHost;
import app.compose.lambdas.PickerScreens;
import app.config2.MainBanner2Config;
import app.config2.SoftUpdateBannerConfig;
import app.content.AppContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKt;
import app.core.DefaultKeys;
import androidx.compose.runtime.MutableState;
import app.coroutine.CoroutineScope;
import product.ProductState;
import app.detail.ui.ProductViewKt;
import app.favorites.FavoriteState;
import feedback.complaints.MaterialMenuActionsDropdownViewKt;
import feedback.complaints.MaterialMenuActionsState;
import app.filter.SearchFiltersViewKt;
import followers.FollowersScreenState;
import app.followers.ui.FollowersViewKt;
import app.food2.SearchTopAppBarKt;
import app.food2.SearchTopAppBarState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.ingredients.ui.CookingStepUiKt;
import app.ingredients.ui.IngredientListKt;
import app.ingredients.ui.UgcRecipeViewKt;
import app.input.Key;
import app.language.ScaffoldScreenKt;
import app.layout2.PointerGestureHandler;
import app.main.MainState;
import main.ui.MainViewResultUiKt;
import personaldata.PersonalDataState;
import app.pixels.Orientation;
import app.pointer.PointerInputKt;
import app.products.ProductList;
import app.profile.ui.PersonalDataViewKt;
import app.promocode.UgcPromoCode;
import app.recipe.form.IngredientList;
import app.recipe.form.RecipeFormList;
import app.recipe.form.UgcRecipe;
import app.recipe2.RecipeElveNixState;
import ui.elvenix.ElveNixContentKt;
import search.filters.SearchFiltersState;
import app.snackbar.GlobalSnackbarDelegate;
import app.social.UGCRecipe;
import app.ui.ScrollStateHolder;
import app.ui.core.BottomSheetScope;
import app.ui.core.CardScope;
import app.ui.core.FoodTopAppBarScope;
import app.ui.core.PaddingValues;
import app.ui.interaction.CallbackDrawNode;
import app.ui.interaction.DefaultLocalProvider;
import app.ui.interaction.DrawCallback;
import app.ui.layout.Layout;
import app.ui.lazy.LazyItemScope;
import app.ui.menu.WelneVioWidgetKt;
import ui.pager.PagerDefaults;
import app.ui.pager.PagerState;
import app.ui.screens.ClickableRecipeCardKt;
import app.ui.screens.DispatchLambda;
import app.units.Density;
import app.units.LayoutDirection;
import app.valsarel.WelneVioState;
import app.widget3.WidgetRecipe;
import recipe.order.ui.VelmeZaViewKt;
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState;
import welnevio.ui.WelneVioScreenKt2;

/**
 * Each kind expects its own types for owner, argument and the three parameters; a mismatched
 * pairing fails with ClassCastException when invoke runs, not at construction.
 */
public final class ComposableLambda implements Function3 {
    /**
     * Values 0 to 28 have their own case; any other value, negatives included, runs the default
     * pointer-input branch.
     */
    public final int kind;
    /**
     * For kind 7 and the default kind this holds the Function1 handed to the slot host or the
     * gesture handler.
     */
    public final Object owner;
    /**
     * Kind 3 and the default kind use this as the Key that decides when remembered objects are
     * rebuilt.
     */
    public final Object argument;

    public ComposableLambda(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Composable cases return whatever their target returns, kind 21 returns a boxed Float, and
     * kinds 3 and default return objects to attach to the UI.
     */
    @Override // app.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Delegating cases like this one only cast and forward: owner and argument first,
                // then the scope parameter, the Composer and the Integer flags.
                return AlbumScreenKt.albumSheetContent((ProductList) this.owner, (String) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 1:
                return TransformSwitchMap.albumCard((Album) this.owner, (String) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return PickerScreens.renderPager$lambda$8((FavoriteState) this.owner, (Function1) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 3: {
                DefaultLocalProvider localProvider = (DefaultLocalProvider) this.owner;
                Key drawKey = (Key) this.argument;
                Modifier modifier = (Modifier) p1;
                Composer composer3 = (Composer) p2;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                // The start and end of this replaceable group must pair up with the same key on
                // every composition, so nothing may return between them.
                composerImpl3.startReplaceableGroup(-353972293);
                DrawCallback drawCallback = localProvider.rememberDrawCallback(drawKey, composerImpl3);
                // The node is rebuilt when the composer reports a different draw callback or when
                // the slot still holds the default key on first composition; otherwise the earlier
                // CallbackDrawNode is reused and keeps its identity.
                boolean callbackChanged = composerImpl3.changed(drawCallback);
                Object rememberedNode = composerImpl3.rememberedValue();
                if (callbackChanged || rememberedNode == DefaultKeys.defaultKey) {
                    rememberedNode = new CallbackDrawNode(drawCallback);
                    composerImpl3.updateRememberedValue(rememberedNode);
                }
                CallbackDrawNode callbackDrawNode = (CallbackDrawNode) rememberedNode;
                composerImpl3.endReplaceableGroup(false);
                return callbackDrawNode;
            }
            case 4:
                return WebScreen.WebViewContent((WebViewState) this.owner, (WebNavigationClient) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 5:
                return ScaffoldScreenKt.contentWithPadding$lambda$5((ChangeCoverScreenState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 6:
                return WelneVioScreenKt2.screenBody((WelneVioState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 7:
                Function1 unaryFunction = (Function1) this.owner;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.argument;
                BottomSheetScope bottomSheetScope = (BottomSheetScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The body runs unless the masked flags equal 16 and the composer is skipping:
                // flags 16 with skipping true jump to the group end, while flags 17 mask to 17 and
                // always run the body.
                if (((intValue & 17) != 16 || !composerImpl.getSkipping())) {
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == DefaultKeys.defaultKey) {
                        rememberedValue = new SlotHost();
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    SlotHost slotHost = (SlotHost) rememberedValue;
                    // Clearing before the builder runs means each pass renders only the slots
                    // registered in that pass; without it, slots from earlier passes would be
                    // rendered again.
                    slotHost.slots.clear();
                    unaryFunction.invoke(slotHost);
                    slotHost.renderSlots(contextMenuColors, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 8:
                return ProductViewKt.ProductTopAppBarWrapper((ProductState) this.owner, (Function1) this.argument, (FoodTopAppBarScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return MaterialMenuActionsDropdownViewKt.dropdownMenuContent((MaterialMenuActionsState) this.owner, (Function0) this.argument, (BottomSheetScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return FollowersViewKt.FollowersScaffold((FollowersScreenState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 11:
                return WelneVioWidgetKt.showPairRow((WidgetRecipe) this.owner, (WidgetRecipe) this.argument, (Layout) p1, (Composer) p2, (Integer) p3);
            case 12:
                return IngredientListKt.ingredientCountHeaderItem((Modifier) this.owner, (IngredientList) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 13:
                return IngredientListKt.addIngredientButtonItem((IngredientList) this.owner, (Function0) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 14:
                return CookingStepUiKt.addStepButton((Modifier) this.owner, (RecipeFormList) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 15:
                return UgcRecipeViewKt.addRecipeImageSection((MutableState) this.owner, (UgcPromoCode) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 16:
                return UgcRecipeViewKt.addIngredientsSection((UgcRecipe) this.owner, (Function0) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 17:
                return AppContentKt.SnackbarHost$lambda$5((ScrollStateHolder) this.owner, (GlobalSnackbarDelegate) this.argument, (ScrollStateHolder) p1, (Composer) p2, (Integer) p3);
            case 18:
                return SearchTopAppBarKt.foodTopAppBar((SearchTopAppBarState) this.owner, (Function0) this.argument, (FoodTopAppBarScope) p1, (Composer) p2, (Integer) p3);
            case 19:
                return VelmeZaViewKt.VelmeZaViewImpl$lambda$10((VelmeZaState.ProductCardState) this.owner, (Function1) this.argument, (BottomSheetScope) p1, (Composer) p2, (Integer) p3);
            case 20:
                return PersonalDataViewKt.PersonalDataPaddedEntry((PersonalDataState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 21:
                PagerState pagerState = (PagerState) this.owner;
                LayoutDirection layoutDirection = (LayoutDirection) this.argument;
                // The first value is compared with the threshold below and passed to l0; the
                // second and third are the two candidates, and one of them is returned.
                float floatValue = ((Float) p1).floatValue();
                float floatValue2 = ((Float) p2).floatValue();
                float floatValue3 = ((Float) p3).floatValue();
                // For a horizontal pager in a non-Ltr direction this flag is inverted, so the same
                // physical gesture gives the mirrored choice.
                boolean isForward = com.bumptech.glide.c_2.l0(pagerState, floatValue);
                if (pagerState.layoutInfo().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    isForward = !isForward;
                }
                int i = pagerState.layoutInfo().pageSize;
                // The offset is in page units, and a page size of 0 gives 0 instead of a division
                // by zero; for example a b0 result of 700 with pageSize 1000 gives 0.7.
                float offsetFraction = i == 0 ? 0.0f : com.bumptech.glide.c_2.b0(pagerState) / i;
                // The int cast truncates toward zero, so f2 keeps the fractional part with its
                // sign: 0.7 gives f 0 and f2 0.7, 1.3 gives 0.3, and -0.7 gives -0.7.
                float f = (int) offsetFraction;
                float f2 = offsetFraction - f;
                Density density = pagerState.density;
                // 0: velocity below threshold, 1: positive velocity, 2: negative velocity
                int flingDirection = 0;
                // Only a first value whose magnitude reaches the pixel size of
                // AnimateUtils.DefaultStiffness counts as a fling; its sign then picks direction 1
                // or 2.
                if (!(Math.abs(floatValue) < density.toPx(AnimateUtils.DefaultStiffness))) {
                    if (floatValue > 0.0f) {
                        flingDirection = 1;
                    } else {
                        flingDirection = 2;
                    }
                }
                if (flingDirection == 0) {
                    // Without a fling the choice goes through three tests. A fractional part above
                    // 0.5 in magnitude follows the flag. Otherwise an offset that reaches the
                    // minimum-distance ratio follows the inverted flag. Otherwise the candidate
                    // with the smaller magnitude wins, with the third value winning a tie. With
                    // pageSizeWithSpacing 1000 and MinFlingDistance at 200 px the ratio is
                    // min(200, 500) / 1000 = 0.2, so an offset of 0.3 uses the inverted flag and
                    // 0.1 compares magnitudes.
                    if (Math.abs(f2) > 0.5f ? isForward
                            : Math.abs(offsetFraction) >= Math.abs(Math.min(pagerState.density.toPx(PagerDefaults.MinFlingDistance), pagerState.pageSizeWithSpacing() / 2.0f) / pagerState.pageSizeWithSpacing()) ? !isForward
                            : !(Math.abs(floatValue2) < Math.abs(floatValue3))) {
                        floatValue2 = floatValue3;
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection != 2) {
                        floatValue2 = 0.0f;
                    }
                } else {
                    floatValue2 = floatValue3;
                }
                return Float.valueOf(floatValue2);
            case 22:
                return MainViewResultUiKt.mainResultItem((MainState) this.owner, (Function1) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 23:
                return SearchFiltersViewKt.searchFiltersContent((SearchFiltersState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            case 24:
                return BannerBlock.bannerItem((MainBanner2Config) this.owner, (Function1) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 25:
                return SoftUpdateBannerBlock.softUpdateBannerItem((SoftUpdateBannerConfig) this.owner, (Function0) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 26:
                return MostInterestingBlock.mostInterestingItem((BlockDependencies) this.owner, (MainBlockParams) this.argument, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 27:
                return ClickableRecipeCardKt.showClickableCardView((UGCRecipe) this.owner, (Function0) this.argument, (CardScope) p1, (Composer) p2, (Integer) p3);
            case 28:
                return ElveNixContentKt.contentWithPadding$lambda$7((RecipeElveNixState) this.owner, (Function1) this.argument, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            default:
                Function1 unaryFunction2 = (Function1) this.owner;
                Key key = (Key) this.argument;
                Modifier modifier2 = (Modifier) p1;
                Composer composer2 = (Composer) p2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // Remembered slots are read in a fixed order: scope, state, effect block, then
                // handler. That order must stay the same on every composition, or stored values
                // would be paired with the wrong reads.
                composerImpl2.startReplaceableGroup(-102778667);
                Object rememberedValue2 = composerImpl2.rememberedValue();
                Object composerKey = DefaultKeys.defaultKey;
                if (rememberedValue2 == composerKey) {
                    // The coroutine scope is created only on first composition and is shared with
                    // the gesture handler built below.
                    rememberedValue2 = ComposerKt.createCompositionCoroutineScope(composerImpl2);
                    composerImpl2.updateRememberedValue(rememberedValue2);
                }
                CoroutineScope coroutineScope = (CoroutineScope) rememberedValue2;
                Object rememberedValue3 = composerImpl2.rememberedValue();
                if (rememberedValue3 == composerKey) {
                    // The state starts at null and is shared by the effect block and the gesture
                    // handler, so both see the same value.
                    rememberedValue3 = ComposerKt.createMutableValue(null);
                    composerImpl2.updateRememberedValue(rememberedValue3);
                }
                MutableState mutableValue = (MutableState) rememberedValue3;
                // Lets the handler read the latest captured Function1; the handler is also rebuilt
                // whenever this state object differs.
                MutableState rememberUpdatedState = ComposerKt.rememberUpdatedState(unaryFunction2, composerImpl2);
                boolean changed = composerImpl2.changed(key);
                Object rememberedValue4 = composerImpl2.rememberedValue();
                // The effect block is rebuilt only when the key changes, and it is given to
                // launchedEffect with that same key.
                if (changed || rememberedValue4 == composerKey) {
                    rememberedValue4 = new DispatchLambda(10, mutableValue, key);
                    composerImpl2.updateRememberedValue(rememberedValue4);
                }
                ComposerKt.launchedEffect(key, (Function1) rememberedValue4, composerImpl2);
                // The non-short-circuit | makes all three checks run, which keeps the composer's
                // slot reads in step; the handler is rebuilt if any of them reports a change.
                boolean changedInstance = composerImpl2.changedInstance(coroutineScope) | composerImpl2.changed(key) | composerImpl2.changed(rememberUpdatedState);
                Object rememberedValue5 = composerImpl2.rememberedValue();
                if (changedInstance || rememberedValue5 == composerKey) {
                    rememberedValue5 = new PointerGestureHandler(coroutineScope, mutableValue, key, rememberUpdatedState);
                    composerImpl2.updateRememberedValue(rememberedValue5);
                }
                // The result starts from Modifier.Companion and keys pointer input on the captured
                // key, so a new key restarts input handling.
                Modifier pointerInput = PointerInputKt.pointerInput(Modifier.Companion, key, (PointerInputEventHandler) rememberedValue5);
                composerImpl2.endReplaceableGroup(false);
                return pointerInput;
        }
    }
}
