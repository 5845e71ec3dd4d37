/*
 * Maps a three-argument call onto one of thirty static targets, chosen by an index stored once at
 * construction and never changed. Most targets take a scope, model, modifier or entry as the first
 * argument, the Composer as the second and an int unboxed from the third. A handful take ints,
 * Booleans, Strings or a Material.Author instead. invoke casts each Object argument to the type
 * its chosen target expects, so a caller must pass values that match the index or get a
 * ClassCastException.
 */
package app.comments3;

import app.article.model.Material;
import app.authsettings.SettingsScreens;
import app.followers.FollowersScreenKt;
import app.followers.ui.ItemComposables;
import app.materials.ui.MaterialCardKt;
import app.profile2.ComposableScreensKt;
import app.profile2.ProfileLazyItems;
import app.profile2.ProfilePreviews;
import app.ui.TopBarModel;
import app.ui.compose.UgcRecipeScreen;
import app.ui.core.CardScope;
import app.ui.core.FoodTopAppBarScope;
import app.ui.layout.MenuColumnScope;
import app.ui.layout.MenuRowScope;
import app.ui.menu.MenuComposables;
import feature.main.MainNavigationKt;
import fridge.recipelist.navigation.FridgeRecipeListNavigationKt;
import kotlin.jvm.functions.Function3;
import preferences.storage.BottomSheetEntry;
import profile.actions.ProfileScreenKt;
import androidx.compose.ui.Modifier;

/**
 * One Function3 stands in for thirty separate lambdas. The constructor index fixes the
 * target. Indexes 0 to 28 are listed explicitly, and every other value, negatives included, goes
 * to MenuItemColumn.
 */
public final class DispatchFunction3 implements Function3 {
    /**
     * Selects the target in invoke; being final, it makes an instance dispatch to the same
     * function on every call.
     */
    public final int kind;

    /**
     * Any int is accepted without a range check; values outside 0 to 28 are not rejected here but
     * fall to the default branch when invoked.
     */
    public DispatchFunction3(int index) {
        this.kind = index;
    }

    /**
     * Returns whatever the selected target returns. In the Composer-based cases a null third
     * argument throws NullPointerException when unboxed, and a wrong type throws
     * ClassCastException before the target runs.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // Example: new DispatchFunction3(0).invoke(model, composer, 5) casts model to
                // TopBarModel and calls TopAppBar with the int 5.
                return TopAppBarComposables.TopAppBar((TopBarModel) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 1:
                return OutlinedButtonComposables.OutlinedButton((FoodTopAppBarScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 2:
                // Unlike the Composer cases, the first argument is unboxed to an int and the
                // second and third are passed as Boolean objects, so null Booleans reach the
                // target unchanged.
                return OutlinedButtonComposables.EmptyPlaceholder(((Integer) first).intValue(), (Boolean) second, (Boolean) third);
            case 3:
                return CommentsComposables.ClickableCardView((CardScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 4:
                return RecipeFeedComposables.swipeToDismissContent((FoodTopAppBarScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 5:
                return LoginCardComposables.clickableCardContent((CardScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 6:
                return FollowersScreenKt.followersScreen((BottomSheetEntry) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 7:
                return MaterialCardKt.MaterialPlaceholder((Modifier) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 8:
                return ProfileScreenKt.profileScreen((BottomSheetEntry) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 9:
                return ProfilePreviews.profileBlockPreviewWithData((TopBarModel) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 10:
                return ProfileLazyItems.headerItem((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 11:
                return ProfileLazyItems.subscribeItem((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 12:
                return ProfileLazyItems.placeholderItem((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 13:
                return ProfileLazyItems.buttonItem((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 14:
                // Cases 14 to 19 carry no Composer: the first argument is either an int or an
                // Author, the second is unboxed to an int and the third is cast to String, which
                // may be null.
                return ComposableScreensKt.ignoreIndexedStringEntry(((Integer) first).intValue(), ((Integer) second).intValue(), (String) third);
            case 15:
                return ComposableScreensKt.ignoreEvent((Material.Author) first, ((Integer) second).intValue(), (String) third);
            case 16:
                return ComposableScreensKt.ignoreEventEntry((Material.Author) first, ((Integer) second).intValue(), (String) third);
            case 17:
                return ComposableScreensKt.ignoreIndexedStringEntryAlt(((Integer) first).intValue(), ((Integer) second).intValue(), (String) third);
            case 18:
                return ComposableScreensKt.ignoreEventEntryTwo((Material.Author) first, ((Integer) second).intValue(), (String) third);
            case 19:
                return ComposableScreensKt.ignoreEventEntryAlt((Material.Author) first, ((Integer) second).intValue(), (String) third);
            case 20:
                return SettingsScreens.settingsContent((h0.y1_2) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 21:
                return FridgeRecipeListNavigationKt.recipeListScreen((BottomSheetEntry) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 22:
                // Argument order differs here: first is unboxed to an int, third is passed as an
                // Integer and second as a String, so the second and third invoke arguments trade
                // places in the call.
                return MainNavigationKt.logTypedEvent(((Integer) first).intValue(), (Integer) third, (String) second);
            case 23:
                return ItemComposables.itemContent((androidx.compose.foundation.lazy.LazyItemScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 24:
                return UgcRecipeScreen.recipeUnavailableContent((BottomSheetEntry) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 25:
                return MenuComposables.MenuWeekColumn((MenuColumnScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 26:
                return MenuComposables.MenuDayColumn((MenuColumnScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 27:
                return MenuComposables.MenuFooterRow((MenuRowScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            case 28:
                return MenuComposables.MenuItemRow((MenuRowScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
            // Besides index 29, this branch receives any unlisted index, so the arguments must
            // then be a MenuColumnScope, a Composer and an Integer; row-scope arguments sent with
            // a wrong index fail in the cast.
            default:
                return MenuComposables.MenuItemColumn((MenuColumnScope) first, (androidx.compose.runtime.Composer) second, ((Integer) third).intValue());
        }
    }
}
