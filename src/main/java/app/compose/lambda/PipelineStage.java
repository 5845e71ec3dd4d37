package app.compose.lambda;

import app.ui.j5_2;

import c2.y_2;

import app.store.category.CategoryState;

import food.FoodScreenContent;

import fridge.recipelist.FridgeRecipeListState;

import app.core.g1_2;
import app.core.p_2;

import app.location3.LocationSuggesterState;

import mp.f_2;
import mp.g_2;

import recipes.FridgeRecipeListScreen;

import screen.ScreenState;

import store.search.StoreSearchState;

import suggester.LocationSuggester;

import app.combinators.q_2;

import app.coroutines7.e_2;

/**
 * One class serves four screen lambdas that take sixteen captured values each. The type field
 * chooses the screen, and loosely typed fields let the differently typed arguments share storage.
 */
public final class PipelineStage implements f_2 {
    public final int type;
    public final q_2 $modifier;
    public final ScreenState $state;
    public final mp.a_2 $analytics;
    public final mp.d_2 $navigation;
    public final mp.d_2 $onValueChange;
    public final mp.a_2 $storeRequest;
    /**
     * The Object-typed fields hold a different kind of value per type. For example, $searchEvent
     * is mp.a_2 for type 0, y_2 for type 1, g_2 for type 2 and j5_2 for type 3.
     */
    public final Object $categoryOpenEvent;
    public final e_2 $storeOpenEvent;
    public final e_2 $analyticsProvider;
    public final Object $contentResolver;
    public final Object $searchEvent;
    public final e_2 $entry;
    public final e_2 $error;
    /**
     * These three ints are passed to every target unchanged, after the sixteen captured values and
     * before the composer and its own changed value.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    /**
     * Type 0 is the store search screen. Each constructor fixes its type, so invoke can cast every
     * loosely typed field back to the type this overload stored.
     */
    public PipelineStage(q_2 modifier, StoreSearchState state, f_2 analyticsProvider, mp.a_2 analytics, mp.d_2 navigation,
            mp.a_2 storeRequest, mp.a_2 categoryOpenEvent, mp.a_2 storeOpenEvent, f_2 contentResolver,
            mp.d_2 onValueChange, mp.a_2 entry, mp.a_2 error, mp.a_2 searchEvent, int changed, int changed1,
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
     * Type 1 is the location suggester. Here $analyticsProvider holds an mp.d_2 and
     * $contentResolver holds a g1_2, unlike the other overloads.
     */
    public PipelineStage(q_2 modifier, LocationSuggesterState state, mp.a_2 analytics, mp.d_2 navigation,
            mp.d_2 onValueChange, mp.a_2 storeRequest, mp.a_2 categoryOpenEvent, mp.a_2 storeOpenEvent,
            mp.d_2 analyticsProvider, g1_2 contentResolver, y_2 searchEvent, mp.a_2 entry, mp.a_2 error, int changed,
            int changed1, int defaultFlags) {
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
     * Type 2 is the fridge recipe list. Here $categoryOpenEvent holds a yp.c_2, and $entry, $error
     * and $searchEvent hold g_2 values.
     */
    public PipelineStage(q_2 modifier, FridgeRecipeListState state, yp.c_2 categoryOpenEvent, mp.d_2 navigation,
            mp.d_2 onValueChange, mp.a_2 analytics, mp.a_2 storeRequest, f_2 analyticsProvider,
            mp.d_2 storeOpenEvent, g_2 entry, g_2 error, g_2 searchEvent, f_2 contentResolver, int changed,
            int changed1, int defaultFlags) {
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
     * Type 3 is the food screen. Here $error holds a g_2 and $searchEvent a j5_2, while $entry is
     * an mp.a_2.
     */
    public PipelineStage(q_2 modifier, CategoryState state, f_2 analyticsProvider, g_2 error, f_2 contentResolver,
            mp.d_2 navigation, mp.a_2 analytics, mp.a_2 storeRequest, mp.d_2 onValueChange,
            mp.a_2 categoryOpenEvent, j5_2 searchEvent, mp.a_2 storeOpenEvent, mp.a_2 entry, int changed,
            int changed1, int defaultFlags) {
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
        // Each branch must cast with the same types its constructor stored, or a
        // ClassCastException follows. Changing a constructor's parameter types means changing the
        // matching branch too.
        switch (type) {
            case 0:
                {
                    StoreSearchState state = (StoreSearchState) $state;
                    f_2 analyticsProvider = (f_2) $analyticsProvider;
                    mp.a_2 categoryOpenEvent = (mp.a_2) $categoryOpenEvent;
                    mp.a_2 storeOpenEvent = (mp.a_2) $storeOpenEvent;
                    f_2 contentResolver = (f_2) $contentResolver;
                    mp.a_2 entry = (mp.a_2) $entry;
                    mp.a_2 error = (mp.a_2) $error;
                    mp.a_2 searchEvent = (mp.a_2) $searchEvent;
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    // The argument order follows each target's own parameter list, not field
                    // order. Field names do not describe what a slot holds for every type.
                    return StoreSearch.invoke$lambda$0($modifier, state, analyticsProvider, $analytics, $navigation,
                            $storeRequest, categoryOpenEvent, storeOpenEvent, contentResolver, $onValueChange, entry,
                            error, searchEvent, $changed, $changed1, $default, composer, changed);
                }
            case 1:
                {
                    LocationSuggesterState state = (LocationSuggesterState) $state;
                    mp.a_2 categoryOpenEvent = (mp.a_2) $categoryOpenEvent;
                    mp.a_2 storeOpenEvent = (mp.a_2) $storeOpenEvent;
                    mp.d_2 analyticsProvider = (mp.d_2) $analyticsProvider;
                    g1_2 contentResolver = (g1_2) $contentResolver;
                    y_2 searchEvent = (y_2) $searchEvent;
                    mp.a_2 entry = (mp.a_2) $entry;
                    mp.a_2 error = (mp.a_2) $error;
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return LocationSuggester.invoke$lambda$0($modifier, state, $analytics, $navigation,
                            $onValueChange, $storeRequest, categoryOpenEvent, storeOpenEvent, analyticsProvider,
                            contentResolver, searchEvent, entry, error, $changed, $changed1, $default, composer,
                            changed);
                }
            case 2:
                {
                    FridgeRecipeListState state = (FridgeRecipeListState) $state;
                    yp.c_2 categoryOpenEvent = (yp.c_2) $categoryOpenEvent;
                    f_2 analyticsProvider = (f_2) $analyticsProvider;
                    mp.d_2 storeOpenEvent = (mp.d_2) $storeOpenEvent;
                    g_2 entry = (g_2) $entry;
                    g_2 error = (g_2) $error;
                    g_2 searchEvent = (g_2) $searchEvent;
                    f_2 contentResolver = (f_2) $contentResolver;
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return FridgeRecipeListScreen.invoke$lambda$0($modifier, state, categoryOpenEvent, $navigation,
                            $onValueChange, $analytics, $storeRequest, analyticsProvider, storeOpenEvent, entry, error,
                            searchEvent, contentResolver, $changed, $changed1, $default, composer, changed);
                }
            // Any type other than 0, 1 or 2 lands here and is treated as the CategoryState screen.
            default:
                {
                    CategoryState state = (CategoryState) $state;
                    f_2 analyticsProvider = (f_2) $analyticsProvider;
                    g_2 error = (g_2) $error;
                    f_2 contentResolver = (f_2) $contentResolver;
                    mp.a_2 categoryOpenEvent = (mp.a_2) $categoryOpenEvent;
                    j5_2 searchEvent = (j5_2) $searchEvent;
                    mp.a_2 storeOpenEvent = (mp.a_2) $storeOpenEvent;
                    mp.a_2 entry = (mp.a_2) $entry;
                    p_2 composer = (p_2) composerObject;
                    int changed = (Integer) changedObject;
                    return FoodScreenContent.invoke$lambda$0($modifier, state, analyticsProvider, error,
                            contentResolver, $navigation, $analytics, $storeRequest, $onValueChange,
                            categoryOpenEvent, searchEvent, storeOpenEvent, entry, $changed, $changed1, $default,
                            composer, changed);
                }
        }
    }
}
