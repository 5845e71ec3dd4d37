/*
 * Routes a callback taking a Composer and flags to one of thirty composables chosen by selector.
 * Each call passes two stored ints, a stored Modifier, the Composer and the unboxed flags, in that
 * order. EmptyFavoritesKt.drawEmptyFavorites registers an instance with selector 0 as its restart
 * lambda. When the Composer calls invoke on that instance, control leads back into the same
 * drawing function. Selectors 0 to 28 each name one target, and any other value reaches
 * SmallBannerAdViewKt.showAdLayout.
 */
package app.compose.lambdas;

import ad.banner.AdBannerComposeKt;
import ad.banner.AdBannerKt;
import ad.banner.CarouselAdViewKt;
import ad.banner.NativeBannerAdViewKt;
import ad.banner.PromoBannerCarouselViewKt;
import ad.banner.SmallBannerAdViewKt;
import ui.authorcard.AuthorCardUiKt;
import app.cardview.ComposableScreens;
import app.comments3.CommentComposablesKt;
import app.comments3.CommentItemKt;
import app.comments3.CommentsPlaceholderComposables;
import app.content.UnderConstructionScreenKt;
import app.food.ui.FoodListKt;
import app.ingredients.ui.UgcRecipeViewKt;
import main.ui.AuthorProfileKt;
import main.ui.FeedItemsKt;
import app.compose.ui.MaterialInfoKt;
import app.feed.ui.MaterialRowKt;
import app.materials.ui.MaterialCardKt;
import app.recipe.random.BoxScreens;
import app.videocover.VideoCoverEmptyViewKt;
import ru.x5.feature_materials.markup.ui.MarkupEmbedViewKt;

public final class ModifierFunction2Dispatch implements kotlin.jvm.functions.Function2 {
    /**
     * In the selector-0 instance from drawEmptyFavorites this holds the caller's original changed
     * flags.
     */
    public final int first;
    /**
     * Passed third to each target; drawEmptyFavorites stores its modifier2 here, which may be
     * Modifier.Companion or the caller's value.
     */
    public final androidx.compose.ui.Modifier modifier;
    /**
     * In that same instance this holds the default mask i9.
     */
    public final int second;
    /**
     * Fixed at construction; chooses the target in invoke.
     */
    public final int selector;

    /**
     * Constructor order is (modifier, first, second, selector), but every target receives (first,
     * second, modifier, ...), so mixing up the two orders at a call site shifts values into the
     * wrong parameters.
     */
    public ModifierFunction2Dispatch(androidx.compose.ui.Modifier modifier, int first, int second, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object s, Object p1) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) s;
        // A null p1 throws NullPointerException on unboxing before the switch, whatever the
        // selector.
        int i = (Integer) p1;
        switch (this.selector) {
            case 0:
                // Trace for selector 0: an instance built as (m, 2, 1, 0) and invoked with (c, 0)
                // calls renderEmptyFavorites(2, 1, m, c, 0), which ends in drawEmptyFavorites(m,
                // c, updateChangedFlags(3), 1).
                return EmptyFavoritesKt.renderEmptyFavorites(this.first, this.second, this.modifier, c, i);
            case 1:
                return MaterialStateViewKt.videoCoverEmptyView(this.first, this.second, this.modifier, c, i);
            case 2:
                return MaterialStateViewKt.videoCoverLoader(this.first, this.second, this.modifier, c, i);
            case 3:
                return AuthorCardUiKt.AuthorCardEmptyStateEntry(this.first, this.second, this.modifier, c, i);
            case 4:
                return AuthorCardUiKt.AuthorCardBackgroundEntry(this.first, this.second, this.modifier, c, i);
            case 5:
                return MarkupEmbedViewKt.contentBlockPreview(this.first, this.second, this.modifier, c, i);
            case 6:
                return CommentsPlaceholderComposables.commentsPlaceholder(this.first, this.second, this.modifier, c, i);
            case 7:
                return CommentComposablesKt.moderatorNotice(this.first, this.second, this.modifier, c, i);
            case 8:
                return CommentComposablesKt.commentBody(this.first, this.second, this.modifier, c, i);
            case 9:
                return CommentItemKt.Divider(this.first, this.second, this.modifier, c, i);
            case 10:
                return MaterialCardKt.thumbnailEntry(this.first, this.second, this.modifier, c, i);
            case 11:
                return FoodListKt.FoodListSection(this.first, this.second, this.modifier, c, i);
            case 12:
                return UgcRecipeViewKt.addDivider(this.first, this.second, this.modifier, c, i);
            case 13:
                return VideoCoverEmptyViewKt.VideoCoverEmptyView(this.first, this.second, this.modifier, c, i);
            case 14:
                return UnderConstructionScreenKt.showSocialLinks(this.first, this.second, this.modifier, c, i);
            case 15:
                return ComposableScreens.Card(this.first, this.second, this.modifier, c, i);
            case 16:
                return MaterialRowKt.MaterialRow(this.first, this.second, this.modifier, c, i);
            case 17:
                return MaterialInfoKt.renderErrorEntry(this.first, this.second, this.modifier, c, i);
            case 18:
                return AuthorProfileKt.AuthorAvatarIconSample(this.first, this.second, this.modifier, c, i);
            case 19:
                return AuthorProfileKt.AuthorEmptyStatePreview(this.first, this.second, this.modifier, c, i);
            case 20:
                return FeedItemsKt.VideoCoverEmptyViewWrapper(this.first, this.second, this.modifier, c, i);
            case 21:
                return FeedItemsKt.VideoCoverLoaderWrapper(this.first, this.second, this.modifier, c, i);
            case 22:
                return BoxScreens.renderBox(this.first, this.second, this.modifier, c, i);
            case 23:
                // From case 23 onward, the default included, every target is a composable in the
                // ad.banner package.
                return AdBannerKt.disclaimer(this.first, this.second, this.modifier, c, i);
            case 24:
                return CarouselAdViewKt.carouselContainerWithSize(this.first, this.second, this.modifier, c, i);
            case 25:
                return AdBannerComposeKt.bannerFooter(this.first, this.second, this.modifier, c, i);
            case 26:
                return NativeBannerAdViewKt.showBannerSkeleton(this.first, this.second, this.modifier, c, i);
            case 27:
                return PromoBannerCarouselViewKt.PromoBannerCarouselPreview(this.first, this.second, this.modifier, c, i);
            case 28:
                return SmallBannerAdViewKt.showAdPlaceholder(this.first, this.second, this.modifier, c, i);
            // Reached for 29 and for every value outside 0 to 28, negatives included.
            default:
                return SmallBannerAdViewKt.showAdLayout(this.first, this.second, this.modifier, c, i);
        }
    }
}
