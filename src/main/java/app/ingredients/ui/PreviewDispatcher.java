/*
 * Routes a two-argument call to one of many unrelated targets, selected by a callType fixed when
 * the dispatcher is built. Most indices treat the first argument as a Composer and the second as
 * the Integer change flags. A few take other pairs: an index with an item, a saver scope with a
 * state, or a Koin scope with its parameters. The preview classes in this package build it with
 * indices 0 to 5 and wrap it in ComposableLambdaImpl. Passing the wrong argument types for an
 * index throws ClassCastException.
 */
package app.ingredients.ui;

import app.food2.FoodScreenKt;
import app.food2.SearchBarKt;
import app.food2.SearchFieldKt;
import app.content.UnderConstructionNavigation;
import velmeza.ui.OrderItemComposables;
import app.ui.ingredient.UgcIngredient;
import app.videocover.VerticalVideoNestedScrollConnection;
import app.videocover.VideoCoverIcons;
import app.videocover.VideoCoverViewKt;
import app.videocover.VideoCoverViewsKt;
import app.videocover.VideoToolbarPreview;
import com.google.android.gms.internal.measurement.k5_2;
import profile.di2.ProfileModule;
import tagfeed.TagFeedComposables;

// Two-argument callback whose body is chosen by callType.
public final class PreviewDispatcher implements kotlin.jvm.functions.Function2 {

    public final int callType;

    public PreviewDispatcher(int callType) {
        this.callType = callType;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case does its own casts, so an argument is checked only against the type its index
        // expects. In cases 0 to 5, whose targets take an int, a null second argument fails when
        // the Integer is unboxed.
        return switch (this.callType) {
            case 0 -> LabelPreviews.showLabel((androidx.compose.runtime.Composer) first, (Integer) second);
            case 1 -> LoveFoodPreviews.showDefault((androidx.compose.runtime.Composer) first, (Integer) second);
            case 2 -> LoveFoodPreviews.showPreview((androidx.compose.runtime.Composer) first, (Integer) second);
            case 3 -> LoveFoodPreviews.showLoveFood((androidx.compose.runtime.Composer) first, (Integer) second);
            case 4 -> StatusPreviews.showStatus((androidx.compose.runtime.Composer) first, (Integer) second);
            case 5 -> LoadingPreviews.showLoading((androidx.compose.runtime.Composer) first, (Integer) second);
            // Case 6 takes an Integer and a UgcIngredient instead of a composer and flags.
            case 6 -> IngredientListKt.ingredientKey((Integer) first, (UgcIngredient) second);
            case 7 -> VideoCoverIcons.backButtonIcon((androidx.compose.runtime.Composer) first, (Integer) second);
            case 8 -> VideoCoverIcons.menuButtonIcon((androidx.compose.runtime.Composer) first, (Integer) second);
            case 9 -> VideoToolbarPreview.content((androidx.compose.runtime.Composer) first, (Integer) second);
            // Cases 10 and 11 also take non-Compose pairs: an Integer with a String, and a u1.l
            // with a VerticalVideoNestedScrollConnection.
            case 10 -> VideoCoverViewsKt.ignoreIntText((Integer) first, (String) second);
            case 11 -> VideoCoverViewKt.saveState((u1.l) first, (VerticalVideoNestedScrollConnection) second);
            case 12 -> UnderConstructionNavigation.UnderConstructionScreenWrapper((androidx.compose.runtime.Composer) first, (Integer) second);
            // Ignores the element and returns the first argument plus one, boxed. For example, 4
            // gives 5, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            case 13 -> {
                int value = (Integer) first;
                bp.g_2 element = (bp.g_2) second;
                yield value + 1;
            }
            // Builds a two-element list in a fixed order: the value from listState.e.b first and
            // the value from listState.e.c second. Any code that reads the list back depends on
            // that order.
            case 14 -> {
                u1.l saverScope = (u1.l) first;
                Integer[] values = new Integer[2];
                j0.a0_2 listState = (j0.a0_2) second;
                values[0] = listState.e.b.g();
                values[1] = listState.e.c.g();
                yield kotlin.collections.CollectionsKt.listOf(values);
            }
            case 15 -> FoodScreenKt.FoodPreview((androidx.compose.runtime.Composer) first, (Integer) second);
            case 16 -> FoodScreenKt.AllFoodSection((androidx.compose.runtime.Composer) first, (Integer) second);
            case 17 -> SearchBarKt.BeerSearchBar((androidx.compose.runtime.Composer) first, (Integer) second);
            case 18 -> SearchBarKt.SearchBarPreview((androidx.compose.runtime.Composer) first, (Integer) second);
            case 19 -> SearchBarKt.UnderSearchBar((androidx.compose.runtime.Composer) first, (Integer) second);
            case 20 -> SearchFieldKt.SearchFieldPlaceholder((androidx.compose.runtime.Composer) first, (Integer) second);
            case 21 -> SearchFieldKt.SearchFieldPreview((androidx.compose.runtime.Composer) first, (Integer) second);
            case 22 -> SearchFieldKt.SearchFieldContent((androidx.compose.runtime.Composer) first, (Integer) second);
            // Cases 23 and 24 emit no UI. They call skipToGroupEnd only when changed & 3 is 2 and
            // the composer is skipping (for example, changed = 2 while skipping); otherwise they
            // return the unit value at once.
            case 23 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                int changed = (Integer) second;
                boolean shouldRender = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (!(shouldRender || !composerImpl.getSkipping())) {
                    composerImpl.skipToGroupEnd();
                }
                yield kotlin.Unit.INSTANCE;
            }
            case 24 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                int changed = (Integer) second;
                boolean shouldRender = (changed & 3) != 2;
                int force = changed & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (!(shouldRender || !composerImpl.getSkipping())) {
                    composerImpl.skipToGroupEnd();
                }
                yield kotlin.Unit.INSTANCE;
            }
            // Cases 25 to 27 take the (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) pair in that order.
            case 25 -> ProfileModule.createProfileMviStore((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
            case 26 -> ProfileModule.createProfileViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
            case 27 -> ProfileModule.createLoyaltyAnalytics((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
            case 28 -> OrderItemComposables.placeholderItem((androidx.compose.runtime.Composer) first, (Integer) second);
            // Any callType not listed above, including 29 and negative values, takes an Integer
            // and a String and goes to openTypeById.
            default -> TagFeedComposables.openTypeById((Integer) first, (String) second);
        };
    }
}
