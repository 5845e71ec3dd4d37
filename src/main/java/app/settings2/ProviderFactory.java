/*
 * Maps a fixed integer kind to one supplier call, so a single Function0 class can stand in for
 * many no-argument lambdas. invoke switches on kind each time it is called and returns that call's
 * result, which may be a default provider value, a placeholder composable, a UI action, a state
 * object or a serializer. Any kind outside 0 to 28 returns the shared empty list instead of
 * failing. Kinds 0 to 2 go to ProviderRegistry, whose methods always throw IllegalStateException,
 * so they only work as defaults that report a missing composition value.
 */
package app.settings2;

import kotlin.jvm.functions.Function0;

import ru.x5.feature_profile_private.impl.profile_private.ShareProfilePrivateBroadcastReceiver;

import app.ui.card.CardComposables;
import app.ui.card.ClickerButtonsKt;
import app.ui.card.FavoriteButtons;
import app.ui.card.FavoriteAndShareButtons;
import app.profile.tag.ProfileCardViewKt;
import app.profile.tag.ProfileTagView;
import app.fridge.state.FridgeRepositoryImpl;
import ui.text.transition.AnimatedTextKt;
import category.screen.CategoryScreenKt;
import sylanex.dto.ArticlesBlockType;
import sylanex.dto.ArticlesUIBlock;
import sylanex.dto.MainBlockType;
import sylanex.dto.MainUIBlock;
import sylanex.dto.MaterialType;
import sylanex.dto.RecipesBlockType;
import sylanex.dto.RecipesUIBlock;
import sylanex.dto.UIBlockParams;
import devtools.DevToolsScreen;
import devtools.DevToolsButtons;
import devtools.DevToolsViewKt;
import clips.ClipsResponse;
import collections.EmptyList;

public final class ProviderFactory implements Function0 {
    /**
     * Chosen once at construction; it selects the branch for every invoke call.
     */
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1 and 2 never return normally, because each ProviderRegistry method they
            // call throws IllegalStateException.
            case 0:
                return ProviderRegistry.bottomBar();
            case 1:
                return ProviderRegistry.wafReportListener();
            case 2:
                return ProviderRegistry.activity();
            case 3:
                return CardComposables.placeholder();
            case 4:
                return ClickerButtonsKt.placeholderScreen();
            case 5:
                return ClickerButtonsKt.placeholderContent();
            case 6:
                return FavoriteButtons.placeholder();
            case 7:
                return FavoriteAndShareButtons.placeholder();
            case 8:
                return AnimatedTextKt.empty();
            case 9:
                return FridgeRepositoryImpl.getFridgeState();
            case 10:
                return ProfileCardViewKt.noOpAction();
            case 11:
                return ProfileCardViewKt.unitAction();
            case 12:
                return ProfileCardViewKt.emptyAction();
            case 13:
                return ProfileTagView.previewTag();
            case 14:
                return ShareProfilePrivateBroadcastReceiver.getSharedHandler();
            case 15:
                return CategoryScreenKt.onErrorDismissed();
            case 16:
                return CategoryScreenKt.openCategoryDialog();
            // Kinds 17 to 24 and 28 return serializers for block, material and response types, so
            // this class can also supply serializers on demand.
            case 17:
                return ArticlesBlockType.serializer();
            case 18:
                return ArticlesUIBlock.serializer();
            case 19:
                return MainBlockType.serializer();
            case 20:
                return MainUIBlock.serializer();
            case 21:
                return MaterialType.serializer();
            case 22:
                return RecipesBlockType.serializer();
            case 23:
                return RecipesUIBlock.serializer();
            case 24:
                return UIBlockParams.serializer();
            case 25:
                return DevToolsScreen.openDevTools();
            case 26:
                return DevToolsButtons.showMessage();
            case 27:
                return DevToolsViewKt.onNavigateSettings();
            case 28:
                return ClipsResponse.serializer();
            // Unknown kinds, including negative ones, fall back to the empty list singleton.
            default:
                return EmptyList.INSTANCE;
        }
    }
}
