/*
 * Builds a scrolling recipe material screen in Jetpack Compose from a RecipeState and turns each
 * user action into a RecipeEffect2 sent through a single onEvent callback. RecipeScreen stacks the
 * sections top to bottom in one Column and remembers one ScrollState. That state goes to the
 * header, title, steps and materials sections, and scrollProgress reads it when the comments or
 * favorite block is fully shown. The private helpers choose whether to show their block from flags
 * in recipeState.blocks. They pass no state back up except through onEvent.
 */
package app.dispatch3

import ad.banner.AdSlot
import ad.banner.SliderBannerPreview
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.MaterialTags
import app.collapsible.onFullShown
import app.collapsible.scrollProgress
import app.comments3.CommentsScreenContent
import analytics.ClickLocation
import app.feed.feedback.CommentsAnalytics
import app.feed.ui.MaterialReadMoreContent
import app.screens.AnalyticsLocation
import app.feedback.domain.MaterialType
import app.products.ui.ProductsButtons
import app.rating.ui.RatingRow
import app.readmore.ReadMoreState
import app.recipe.details.RecipeState
import app.recipe.details.isAwaitingInput
import app.recipe.details.isDefaultState
import app.recipe.effects.DialogEvent
import app.recipe.effects.MaterialNavigationEvent
import app.recipe.effects.RecipeEffect2
import app.recipe.effects.RecipeEvent
import app.recipe.effects.RegistrationSource
import app.registration.ui.RegistrationBlock
import app.ui.buttons.AppButtonColors
import app.comments3.DismissDialog
import app.ui.card.FavoriteAndShareButtons
import app.ui.tags.withTag
import app.ui.colors.AppColors
import feature.marketing.ui.MarketingStateView
import app.common.R as CommonR
import app.recipe.R as RecipeR

@Composable
fun RecipeScreen(
    modifier: Modifier = Modifier,
    recipeState: RecipeState,
    isAuthorized: Boolean,
    onEvent: (RecipeEffect2) -> Unit = {},
    onReadMoreStateChange: (ReadMoreState) -> Unit = {},
    onHeaderExpandChange: (Boolean) -> Unit = {},
) {
    // The dialog is shown while content.dialog is non-null. Dismiss and cancel send different
    // DialogEvent values, so the handler can tell them apart.
    DismissDialog(
        recipeState.content.dialog != null,
        { onEvent(DialogEvent.Dismiss) },
        { onEvent(DialogEvent.Cancel) },
    )
    // Remembered so the scroll position survives recomposition. The same instance is passed to
    // every section that reports scroll progress, so all reported depths measure one scroll.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .withTag("MaterialContentContainer"),
    ) {
        MaterialHeaderSection(
            recipeState = recipeState,
            onEvent = onEvent,
            info = recipeState.info,
            scrollState = scrollState,
        )
        MaterialTitleSection(
            recipeState = recipeState,
            onTextClick = { onEvent(MaterialNavigationEvent.TextClick(it)) },
            onEvent = onEvent,
            onExpandChange = onHeaderExpandChange,
            scrollState = scrollState,
        )
        ProductsButtonSection(recipeState, onEvent)
        MaterialStepsSection(
            recipeState = recipeState,
            onEvent = onEvent,
            scrollState = scrollState,
        )

        // Expansion comes from blocks.isExpanded and not from local state. Registration from here
        // is tagged with the COMMENTS source, while the standalone block below uses
        // REGISTRATION_BLOCK.
        MaterialReadMoreContent(
            Modifier.padding(bottom = 32.dp),
            recipeState.info.description,
            recipeState.blocks.isExpanded,
            { onEvent(MaterialNavigationEvent.ShareClick(it)) },
            { onEvent(RecipeEffect2.RegistrationClick(false, RegistrationSource.COMMENTS)) },
        )

        // The last two callbacks both send CommentRemoveRequest. One carries the chosen rating and
        // the other passes null.
        RatingRow(
            recipeState.content.rating,
            Modifier.withTag("MaterialBottomRatingBlock"),
            { onEvent(MaterialNavigationEvent.RemoveComment) },
            { rating -> onEvent(MaterialNavigationEvent.CommentRemoveRequest(rating)) },
            { onEvent(MaterialNavigationEvent.CommentRemoveRequest(null)) },
        )

        // The marketing block is composed only when advertisers is non-null. Otherwise nothing is
        // added and no padding is left behind.
        recipeState.blocks.advertisers?.let { advertisers ->
            MarketingStateView(
                Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                advertisers,
            )
        }

        // If the tag list is empty, the whole tags block and its 32dp top padding are left out.
        if (recipeState.blocks.tags.isNotEmpty()) {
            MaterialTags(
                Modifier.padding(top = 32.dp),
                recipeState.blocks.tags,
                { tag -> onEvent(MaterialNavigationEvent.TagClick(tag)) },
            )
        }

        // When the comments block becomes fully shown, CommentsShown is sent with the scroll
        // progress measured from the shared scrollState at that moment.
        val commentsModifier = Modifier
            .padding(top = 32.dp)
            .onFullShown(onFullShown = {
                onEvent(MaterialNavigationEvent.CommentsShown(scrollProgress(scrollState)))
            })
        val comments = recipeState.blocks.comments
        // A null title from the state falls back to the default comments title resource. The
        // subtitle always comes from resources.
        val commentsTitle = recipeState.blocks.comments.title
            ?: stringResource(CommonR.string.comments_default_title)
        val commentsSubtitle = stringResource(CommonR.string.comments_subtitle)
        CommentsScreenContent(
            modifier = commentsModifier,
            title = commentsTitle,
            subtitle = commentsSubtitle,
            state = comments,
            onReadMoreStateChange = onReadMoreStateChange,
            commentsCount = recipeState.content.commentsCount,
            onSubscribeClick = { author, position, materialType ->
                onEvent(MaterialNavigationEvent.SubscribeClick(author, position, materialType))
            },
            onAuthorClick = { author, position, materialType ->
                onEvent(RecipeEffect2.AuthorCardClick(author.id, position, materialType))
            },
            onDialogRequest = { index, type ->
                onEvent(MaterialNavigationEvent.DialogRequest(index, type))
            },
        )

        // The slider banner needs both the config switch and the per-material permission. If
        // either is false, the banner is skipped.
        if (recipeState.blocks.adConfig.isSliderEnabled && recipeState.blocks.isAdAllowed) {
            SliderBannerPreview(
                Modifier.padding(top = 32.dp),
                AdSlot.SLIDER_1,
                stringResource(CommonR.string.slider_banner_title),
            )
        }

        RegistrationSection(recipeState, onEvent)
        RecipeMaterialsSection(onEvent, isAuthorized, recipeState, scrollState)

        // Adds 68dp of empty space at the end only in the default or awaiting-input states. Other
        // states end directly after the materials section.
        if (recipeState.blocks.isDefaultState() || recipeState.blocks.isAwaitingInput()) {
            Spacer(Modifier.height(68.dp))
        }
    }
}

/**
 * Passes its arguments by position, so their order must match the parameter order of
 * FavoriteAndShareButtons. Swapping two lambdas of the same shape would still compile but route
 * clicks to the wrong events. The material type is fixed to RECIPE.
 */
@Composable
private fun RecipeMaterialsSection(
    onEvent: (RecipeEffect2) -> Unit,
    isAuthorized: Boolean,
    recipeState: RecipeState,
    scrollState: ScrollState,
) {
    FavoriteAndShareButtons(
        Modifier
            .padding(top = 32.dp)
            .onFullShown(onFullShown = {
                onEvent(MaterialNavigationEvent.ScrollDepthChanged(scrollProgress(scrollState)))
            }),
        isAuthorized,
        recipeState.content.materials,
        {
            // A favorite click is tagged with both the click location and the analytics block, so
            // it can be told apart from favorite clicks elsewhere.
            onEvent(
                MaterialNavigationEvent.FavoriteClick(
                    ClickLocation.ADD_TO_FAVORITE,
                    AnalyticsLocation.ADD_TO_FAVORITE_BLOCK,
                ),
            )
        },
        { onEvent(RecipeEffect2.MoreClick) },
        { onEvent(RecipeEffect2.OpenComments(CommentsAnalytics.Source.ALL_COMMENTS)) },
        { index -> onEvent(DialogEvent.Size(index)) },
        { count -> onEvent(RecipeEffect2.LocationClick(count, false)) },
        recipeState.content.isFavorite,
        { position -> onEvent(RecipeEffect2.ReadMoreScrolled(position)) },
        { index, isChecked, isLast -> onEvent(MaterialNavigationEvent.CommentsLoading(index, isChecked, isLast)) },
        MaterialType.RECIPE,
    )
}

/**
 * Composes nothing unless blocks.showRegistration is true. A click sends RegistrationClick with
 * the REGISTRATION_BLOCK source.
 */
@Composable
private fun RegistrationSection(
    recipeState: RecipeState,
    onEvent: (RecipeEffect2) -> Unit,
) {
    if (recipeState.blocks.showRegistration) {
        RegistrationBlock(
            Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                .withTag("MaterialRegistrationBlock"),
            { onEvent(RecipeEffect2.RegistrationClick(false, RegistrationSource.REGISTRATION_BLOCK)) },
        )
    }
}

/**
 * Hidden while blocks.isAwaitingInput() is true, which also removes its 32dp bottom padding.
 */
@Composable
private fun ProductsButtonSection(
    recipeState: RecipeState,
    onEvent: (RecipeEffect2) -> Unit,
) {
    if (!recipeState.blocks.isAwaitingInput()) {
        val buttonModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .fillMaxWidth()
        val buttonState = recipeState.content.ingredients.selection.buttonState
        val colors = AppButtonColors(AppColors.accent, AppColors.onAccent)
        val title = stringResource(RecipeR.string.ingredients_button_title)
        val subtitle = stringResource(RecipeR.string.ingredients_button_subtitle)
        // Arguments are positional, so subtitle and title go in the order shown. The add-to-cart
        // lambda sends the ingredient selection from the recipeState of the current composition.
        ProductsButtons(
            buttonModifier,
            colors,
            buttonState,
            { onEvent(RecipeEvent.AddToCart(recipeState.content.ingredients.selection)) },
            subtitle,
            title,
        )
    }
}
