/*
 * One Function2 class stands in for four composable lambdas. Each constructor sets type to 0, 1, 2
 * or 3 and stores its arguments in shared fields. invoke casts the Object fields back to that
 * type's kinds and forwards everything, plus the composer and changed value, to StoreSearch,
 * LocationSuggester, FridgeRecipeListScreen or FoodScreenContent. An Object field's kind depends
 * on type, so it may only be read in the branch that matches the constructor that set it.
 */
package app.compose.lambda;

import app.ui.j5_2;

import c2.y_2;

import app.store.category.CategoryState;

import food.FoodScreenContent;

import fridge.recipelist.FridgeRecipeListState;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import app.location3.LocationSuggesterState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import recipes.FridgeRecipeListScreen;

import screen.ScreenState;

import store.search.StoreSearchState;

import suggester.LocationSuggester;

import androidx.compose.ui.Modifier;

public final class PipelineStage implements Function2 {
    /**
     * Fixed by the constructor to 0 to 3; the default branch of invoke is reached only by type 3.
     */
    public final int type;
    /**
     * Passed as the first argument to every target.
     */
    public final Modifier $modifier;
    /**
     * Declared as ScreenState, but each constructor stores a different subtype, which invoke casts
     * back.
     */
    public final ScreenState $state;
    /**
     * The fields declared with a function type keep the same kind in all four constructors, so
     * invoke passes them without a cast.
     */
    public final kotlin.jvm.functions.Function0 $analytics;
    public final kotlin.jvm.functions.Function1 $navigation;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final kotlin.jvm.functions.Function0 $storeRequest;
    /**
     * The Object-typed fields hold a different kind of value per type. For example, $searchEvent
     * is kotlin.jvm.functions.Function0 for type 0, y_2 for type 1, Function3 for type 2 and j5_2 for type 3.
     */
    public final Object $categoryOpenEvent;
    public final Object $storeOpenEvent;
    public final Object $analyticsProvider;
    public final Object $contentResolver;
    public final Object $searchEvent;
    public final Object $entry;
    public final Object $error;
    /**
     * These three ints are copied from the constructor and forwarded unchanged, separate from the
     * changed value that invoke receives.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    /**
     * Type 0 is the store search: $analyticsProvider and $contentResolver hold Function2, and
     * $categoryOpenEvent, $storeOpenEvent, $entry and $error hold Function0.
     */
    public PipelineStage(Modifier modifier, StoreSearchState state, Function2 analyticsProvider, kotlin.jvm.functions.Function0 analytics, kotlin.jvm.functions.Function1 navigation,
            kotlin.jvm.functions.Function0 storeRequest, kotlin.jvm.functions.Function0 categoryOpenEvent, kotlin.jvm.functions.Function0 storeOpenEvent, Function2 contentResolver,
            kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 entry, kotlin.jvm.functions.Function0 error, kotlin.jvm.functions.Function0 searchEvent, int changed, int changed1,
            int defaultFlags) {
        this.type = 0;
        this.$modifier = modifier;
        this.$state = state;
        this.$analyticsProvider = analyticsProvider;
        this.$analytics = analytics;
        this.$navigation = navigation;
        this.$storeRequest = storeRequest;
        this.$categoryOpenEvent = categoryOpenEvent;
        this.$storeOpenEvent = storeOpenEvent;
        this.$contentResolver = contentResolver;
        this.$onValueChange = onValueChange;
        this.$entry = entry;
        this.$error = error;
        this.$searchEvent = searchEvent;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaultFlags;
    }

    /**
     * Type 1 is the location suggester. Here $analyticsProvider holds an kotlin.jvm.functions.Function1 and
     * $contentResolver holds a MutableState, unlike the other overloads.
     */
    public PipelineStage(Modifier modifier, LocationSuggesterState state, kotlin.jvm.functions.Function0 analytics, kotlin.jvm.functions.Function1 navigation,
            kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 storeRequest, kotlin.jvm.functions.Function0 categoryOpenEvent, kotlin.jvm.functions.Function0 storeOpenEvent,
            kotlin.jvm.functions.Function1 analyticsProvider, MutableState contentResolver, y_2 searchEvent, kotlin.jvm.functions.Function0 entry, kotlin.jvm.functions.Function0 error, int changed,
            int changed1, int defaultFlags) {
        // For this type $categoryOpenEvent, $storeOpenEvent, $entry and $error hold Function0
        // values.
        this.type = 1;
        this.$modifier = modifier;
        this.$state = state;
        this.$analytics = analytics;
        this.$navigation = navigation;
        this.$onValueChange = onValueChange;
        this.$storeRequest = storeRequest;
        this.$categoryOpenEvent = categoryOpenEvent;
        this.$storeOpenEvent = storeOpenEvent;
        this.$analyticsProvider = analyticsProvider;
        this.$contentResolver = contentResolver;
        this.$searchEvent = searchEvent;
        this.$entry = entry;
        this.$error = error;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaultFlags;
    }

    /**
     * Type 2 is the fridge recipe list. Here $categoryOpenEvent holds a kotlinx.collections.immutable.ImmutableList, and $entry, $error
     * and $searchEvent hold Function3 values.
     */
    public PipelineStage(Modifier modifier, FridgeRecipeListState state, kotlinx.collections.immutable.ImmutableList categoryOpenEvent, kotlin.jvm.functions.Function1 navigation,
            kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 analytics, kotlin.jvm.functions.Function0 storeRequest, Function2 analyticsProvider,
            kotlin.jvm.functions.Function1 storeOpenEvent, Function3 entry, Function3 error, Function3 searchEvent, Function2 contentResolver, int changed,
            int changed1, int defaultFlags) {
        // For this type $analyticsProvider and $contentResolver hold Function2, and
        // $storeOpenEvent holds a Function1.
        this.type = 2;
        this.$modifier = modifier;
        this.$state = state;
        this.$categoryOpenEvent = categoryOpenEvent;
        this.$navigation = navigation;
        this.$onValueChange = onValueChange;
        this.$analytics = analytics;
        this.$storeRequest = storeRequest;
        this.$analyticsProvider = analyticsProvider;
        this.$storeOpenEvent = storeOpenEvent;
        this.$entry = entry;
        this.$error = error;
        this.$searchEvent = searchEvent;
        this.$contentResolver = contentResolver;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaultFlags;
    }

    /**
     * Type 3 is the food screen. Here $error holds a Function3 and $searchEvent a j5_2, while $entry is
     * an kotlin.jvm.functions.Function0.
     */
    public PipelineStage(Modifier modifier, CategoryState state, Function2 analyticsProvider, Function3 error, Function2 contentResolver,
            kotlin.jvm.functions.Function1 navigation, kotlin.jvm.functions.Function0 analytics, kotlin.jvm.functions.Function0 storeRequest, kotlin.jvm.functions.Function1 onValueChange,
            kotlin.jvm.functions.Function0 categoryOpenEvent, j5_2 searchEvent, kotlin.jvm.functions.Function0 storeOpenEvent, kotlin.jvm.functions.Function0 entry, int changed,
            int changed1, int defaultFlags) {
        // For this type $analyticsProvider and $contentResolver hold Function2, and
        // $categoryOpenEvent and $storeOpenEvent hold Function0.
        this.type = 3;
        this.$modifier = modifier;
        this.$state = state;
        this.$analyticsProvider = analyticsProvider;
        this.$error = error;
        this.$contentResolver = contentResolver;
        this.$navigation = navigation;
        this.$analytics = analytics;
        this.$storeRequest = storeRequest;
        this.$onValueChange = onValueChange;
        this.$categoryOpenEvent = categoryOpenEvent;
        this.$searchEvent = searchEvent;
        this.$storeOpenEvent = storeOpenEvent;
        this.$entry = entry;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // composerObject must be a Composer and changedObject an Integer; a wrong kind throws
        // ClassCastException, and a null changedObject throws NullPointerException on unboxing.
        switch (type) {
            case 0:
                {
                    StoreSearchState state = (StoreSearchState) $state;
                    Function2 analyticsProvider = (Function2) $analyticsProvider;
                    kotlin.jvm.functions.Function0 categoryOpenEvent = (kotlin.jvm.functions.Function0) $categoryOpenEvent;
                    kotlin.jvm.functions.Function0 storeOpenEvent = (kotlin.jvm.functions.Function0) $storeOpenEvent;
                    Function2 contentResolver = (Function2) $contentResolver;
                    kotlin.jvm.functions.Function0 entry = (kotlin.jvm.functions.Function0) $entry;
                    kotlin.jvm.functions.Function0 error = (kotlin.jvm.functions.Function0) $error;
                    kotlin.jvm.functions.Function0 searchEvent = (kotlin.jvm.functions.Function0) $searchEvent;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Each branch passes arguments in the same order as its constructor's
                    // parameters, followed by composer and changed; reordering a constructor needs
                    // the same change here.
                    return StoreSearch.invoke$lambda$0($modifier, state, analyticsProvider, $analytics, $navigation,
                            $storeRequest, categoryOpenEvent, storeOpenEvent, contentResolver, $onValueChange, entry,
                            error, searchEvent, $changed, $changed1, $default, composer, changed);
                }
            case 1:
                {
                    LocationSuggesterState state = (LocationSuggesterState) $state;
                    kotlin.jvm.functions.Function0 categoryOpenEvent = (kotlin.jvm.functions.Function0) $categoryOpenEvent;
                    kotlin.jvm.functions.Function0 storeOpenEvent = (kotlin.jvm.functions.Function0) $storeOpenEvent;
                    kotlin.jvm.functions.Function1 analyticsProvider = (kotlin.jvm.functions.Function1) $analyticsProvider;
                    MutableState contentResolver = (MutableState) $contentResolver;
                    y_2 searchEvent = (y_2) $searchEvent;
                    kotlin.jvm.functions.Function0 entry = (kotlin.jvm.functions.Function0) $entry;
                    kotlin.jvm.functions.Function0 error = (kotlin.jvm.functions.Function0) $error;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Of the Object fields, only $analyticsProvider and $contentResolver differ in
                    // kind from type 0 besides $searchEvent, so a type-0 instance reaching here
                    // would fail at those casts.
                    return LocationSuggester.invoke$lambda$0($modifier, state, $analytics, $navigation,
                            $onValueChange, $storeRequest, categoryOpenEvent, storeOpenEvent, analyticsProvider,
                            contentResolver, searchEvent, entry, error, $changed, $changed1, $default, composer,
                            changed);
                }
            case 2:
                {
                    FridgeRecipeListState state = (FridgeRecipeListState) $state;
                    kotlinx.collections.immutable.ImmutableList categoryOpenEvent = (kotlinx.collections.immutable.ImmutableList) $categoryOpenEvent;
                    Function2 analyticsProvider = (Function2) $analyticsProvider;
                    kotlin.jvm.functions.Function1 storeOpenEvent = (kotlin.jvm.functions.Function1) $storeOpenEvent;
                    Function3 entry = (Function3) $entry;
                    Function3 error = (Function3) $error;
                    Function3 searchEvent = (Function3) $searchEvent;
                    Function2 contentResolver = (Function2) $contentResolver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Here $categoryOpenEvent is passed as the list argument in third position,
                    // not as an event callback.
                    return FridgeRecipeListScreen.invoke$lambda$0($modifier, state, categoryOpenEvent, $navigation,
                            $onValueChange, $analytics, $storeRequest, analyticsProvider, storeOpenEvent, entry, error,
                            searchEvent, contentResolver, $changed, $changed1, $default, composer, changed);
                }
            default:
                {
                    CategoryState state = (CategoryState) $state;
                    Function2 analyticsProvider = (Function2) $analyticsProvider;
                    Function3 error = (Function3) $error;
                    Function2 contentResolver = (Function2) $contentResolver;
                    kotlin.jvm.functions.Function0 categoryOpenEvent = (kotlin.jvm.functions.Function0) $categoryOpenEvent;
                    j5_2 searchEvent = (j5_2) $searchEvent;
                    kotlin.jvm.functions.Function0 storeOpenEvent = (kotlin.jvm.functions.Function0) $storeOpenEvent;
                    kotlin.jvm.functions.Function0 entry = (kotlin.jvm.functions.Function0) $entry;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // $error goes in fourth position as a Function3, before the Function2 content
                    // argument.
                    return FoodScreenContent.invoke$lambda$0($modifier, state, analyticsProvider, error,
                            contentResolver, $navigation, $analytics, $storeRequest, $onValueChange,
                            categoryOpenEvent, searchEvent, storeOpenEvent, entry, $changed, $changed1, $default,
                            composer, changed);
                }
        }
    }
}
