/*
 * Turns a RecipesState into lazy-list content for the recipe feed and routes user taps back out as
 * FeedEvents. It renders one list item per configured block, picking a chip row, a cook-today list
 * or a materials section by block type, and then adds an ad carousel at the end when advertising
 * is on. The section builders pass callbacks down to the shared composables, and the send/on
 * helpers map each callback onto a FeedEvent. Material and tag taps also report an analytics
 * event, resolved from Injector at the moment of the tap.
 */
package app.recipes.ui

import ad.banner.carouselAdWithSource
import ad.banner.carouselPlaceholder
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.CookTodayItem
import app.ads.RecipesBlockParams
import app.ads.RecipesBlockType
import app.analytics2.RecipeAnalyticsEvent
import app.article.ContentBlock
import app.article.ContentKeys
import app.article.model.Material
import sylanex.dto.RecipesBlockType as BlockKind
import sylanex.dto.MaterialType as MaterialKind
import app.feed.event.FeedEvent
import app.feed.event.RecipesState
import app.materials.ui.materialsSectionContent
import app.materials4.MaterialType
import app.materials4.fromEnum
import app.recipe.model.RecipeKind
import app.screens.Screen
import app.di.Injector
import ui2.AppTheme

// Builds the lazy list content for the configured recipe blocks.
@Composable
fun rememberOnAction(
    state: RecipesState,
    onEvent: (FeedEvent) -> Unit = { ignoreAction(it) },
): LazyListScope.() -> Unit = { addSections(state, onEvent, this) }

/**
 * No-op default used when the caller does not supply an event handler, so taps are silently
 * dropped.
 */
private fun ignoreAction(it: FeedEvent) {}

/**
 * Runs inside the LazyListScope lambda returned by rememberOnAction, so it is called each time the
 * list content is built.
 */
private fun addSections(
    state: RecipesState,
    onEvent: (FeedEvent) -> Unit,
    scope: LazyListScope,
) {
    // Items follow the iteration order of blocks, and each entry adds exactly one list item
    // whatever its content. A SEARCH block with no data still occupies an empty item.
    state.blocksConfig.blocks.forEach { (key, value) ->
        when (value.blockType) {
            BlockKind.CHOOSE_RECIPE ->
                scope.item {
                    addPrimaryChips(state, onEvent, value, this)
                }
            BlockKind.COOK_TODAY ->
                scope.item {
                    addSecondaryChips(state, onEvent, value, this)
                }
            BlockKind.SEARCH ->
                scope.item {
                    addFilterSection(state, key, value, onEvent, this)
                }
        }
    }
    // The ad item is only ever appended after every configured block, never between them.
    if (state.advertisementParams.isAdvertisingEnabled()) {
        scope.item {
            addRecipesHeader(state, this)
        }
    }
}

@Composable
private fun addPrimaryChips(
    state: RecipesState,
    onEvent: (FeedEvent) -> Unit,
    params: RecipesBlockParams,
    item: LazyItemScope,
) {
    // The chips come from state and not from params; params supply only the title, which is also
    // sent back with each click.
    val list = state.pickRecipeItems
    val scrollAction = params.title
    TitledItemSection(
        items = list,
        onItemClick = { kind ->
            onChipClick(onEvent, params, kind)
        },
        title = scrollAction,
    )
}

private fun onChipClick(
    onEvent: (FeedEvent) -> Unit,
    params: RecipesBlockParams,
    it: RecipeKind,
) {
    // Passes the block title along with the tapped kind so the handler can tell which block was
    // used.
    onEvent.invoke(FeedEvent.PickRecipeItemClick(it, params.title))
}

@Composable
private fun addSecondaryChips(
    state: RecipesState,
    onEvent: (FeedEvent) -> Unit,
    params: RecipesBlockParams,
    item: LazyItemScope,
) {
    // Mirrors addPrimaryChips, but reads cookTodayItems and renders them through ItemList.
    val list = state.cookTodayItems
    val scrollAction = params.title
    ItemList(
        items = list,
        onItemClick = { cookTodayItem ->
            onSecondaryClick(onEvent, params, cookTodayItem)
        },
        title = scrollAction,
    )
}

private fun onSecondaryClick(
    onEvent: (FeedEvent) -> Unit,
    params: RecipesBlockParams,
    it: CookTodayItem,
) {
    // Sends the block title along with the tapped item, as the primary chips do.
    onEvent.invoke(FeedEvent.CookTodayItemClick(it, params.title))
}

/**
 * Forwards to addFilterRow, which looks up this block's data by key.
 */
@Composable
private fun addFilterSection(
    state: RecipesState,
    key: RecipesBlockType,
    params: RecipesBlockParams,
    onEvent: (FeedEvent) -> Unit,
    item: LazyItemScope,
) = addFilterRow(state, key, params, onEvent)

@Composable
private fun addDivider(state: RecipesState) {
    // The colour follows the parity of refreshIndex. For example, 3 % 2 is 1, which gives a black
    // divider, and 4 % 2 is 0, which does not. A negative odd value gives -1, so it is not black.
    carouselPlaceholder(
        isBlackDivider = state.refreshIndex % 2 == 1,
    )
}

@Composable
private fun addRecipesHeader(
    state: RecipesState,
    item: LazyItemScope,
) {
    // The top and bottom spacers come from theme spacing and surround the carousel.
    Spacer(
        modifier =
            Modifier.height(
                AppTheme.spacing.adTop,
            ),
    )
    // The ad key is refreshIndex, the same value that picks the placeholder divider's colour.
    carouselAdWithSource(
        name = Screen.RECIPES.screenName,
        key = state.refreshIndex,
    ) {
        addDivider(state)
    }
    Spacer(
        modifier =
            Modifier.height(
                AppTheme.spacing.adBottom,
            ),
    )
}

@Composable
private fun addFilterRow(
    state: RecipesState,
    key: RecipesBlockType,
    params: RecipesBlockParams,
    onEvent: (FeedEvent) -> Unit,
) {
    // A missing or empty entry for this key renders nothing, not even the spacers.
    val config = state.searchBlocksData[key]
    if (config != null && config.isNotEmpty()) {
        Spacer(
            modifier =
                Modifier.height(
                    AppTheme.spacing.sectionTop,
                ),
        )
        val scrollAction = params.title
        val currentUserId = state.currentUserId
        // Each callback forwards its arguments to a send helper. Watch the order: onMarketingClick
        // passes (position, type), and onUnblockAuthor drops its third argument.
        materialsSectionContent(
            items = config,
            onMaterialClick = { type, position ->
                sendSliderEvent(onEvent, scrollAction, type, position)
            },
            onTagClick = { tagTitle ->
                sendTagEvent(params, onEvent, scrollAction, tagTitle)
            },
            title = scrollAction,
            onMarketingClick = { position, type ->
                sendTypeEvent(onEvent, position, type)
            },
            onUnblockAuthor = { id, position, _ ->
                sendCountEvent(onEvent, id, position)
            },
            currentUserId = currentUserId,
            onAuthorClick = { author, position, materialType ->
                sendMaterialAuthorEvent(onEvent, author, position, materialType)
            },
            onAuthorLinkClick = { author, position, materialType ->
                sendMaterialEvent(onEvent, author, position, materialType)
            },
            onTypedItemClick = { position, type, order ->
                sendSliderValueEvent(onEvent, scrollAction, position, type, order)
            },
        )
        Spacer(
            modifier =
                Modifier.height(
                    AppTheme.spacing.sectionBottom,
                ),
        )
    }
}

/**
 * Opens the tapped material and reports a "slider" click, using the type's queryPrefix as feedId.
 */
private fun sendSliderEvent(
    onEvent: (FeedEvent) -> Unit,
    s: String,
    type: MaterialType,
    position: Int,
) {
    onEvent.invoke(FeedEvent.OpenMaterial(type))
    Injector.get(RecipeAnalyticsEvent::class.java).onEvent(
        RecipeAnalyticsEvent.RecipeEvent.RecipeMaterialClickEvent(
            context = "slider",
            title = s,
            feedId = type.queryPrefix,
            position = position,
        ),
    )
}

private fun sendTagEvent(
    params: RecipesBlockParams,
    onEvent: (FeedEvent) -> Unit,
    s: String,
    tagTitle: String,
) {
    // Does nothing unless the block has uiBlockParams. When they are present, the tag id comes
    // from them, and a missing material falls back to MaterialKind.All before it is converted with
    // fromEnum.
    params.uiBlockParams?.let { uiBlockParams ->
        onEvent.invoke(
            FeedEvent.SearchByTag(
                selectedTag = ContentBlock.IdBlock(uiBlockParams.tagId),
                materialType = (params.uiBlockParams?.material ?: MaterialKind.All).fromEnum,
            ),
        )
        // The analytics subtitle is a fixed string and does not depend on the tag that was tapped.
        Injector.get(RecipeAnalyticsEvent::class.java).onEvent(
            RecipeAnalyticsEvent.RecipeEvent.RecipeSearchTagsEvent(
                title = s,
                subtitle = "Все",
            ),
        )
    }
}

private fun sendTypeEvent(
    onEvent: (FeedEvent) -> Unit,
    position: Int,
    type: String,
) {
    // Forwards the position and type in the order that the section callback supplied them.
    onEvent.invoke(FeedEvent.OnMarketingClick(position, type))
}

private fun sendCountEvent(
    onEvent: (FeedEvent) -> Unit,
    id: Int,
    position: Int,
) {
    // Forwards only the id and position of the author to unblock.
    onEvent.invoke(FeedEvent.UnblockAuthor(id, position))
}

/**
 * Reports a tap on the author's link, unlike sendMaterialAuthorEvent, which reports a tap on the
 * author itself.
 */
private fun sendMaterialEvent(
    onEvent: (FeedEvent) -> Unit,
    author: Material.Author,
    position: Int,
    materialType: String,
) {
    onEvent.invoke(FeedEvent.AuthorLinkClick(author, position, materialType))
}

private fun sendMaterialAuthorEvent(
    onEvent: (FeedEvent) -> Unit,
    author: Material.Author,
    position: Int,
    materialType: String,
) {
    onEvent.invoke(FeedEvent.AuthorClick(author, position, materialType))
}

/**
 * Two indices arrive here. The position goes into the feed event and the key lookup, while order
 * becomes the analytics position.
 */
private fun sendSliderValueEvent(
    onEvent: (FeedEvent) -> Unit,
    s: String,
    position: Int,
    type: String,
    order: Int,
) {
    onEvent.invoke(FeedEvent.TypedItemClick(position, type))
    Injector.get(RecipeAnalyticsEvent::class.java).onEvent(
        RecipeAnalyticsEvent.RecipeEvent.RecipeMaterialClickEvent(
            context = "slider",
            title = s,
            feedId = ContentKeys.keyFor(type, position).orEmpty(),
            position = order,
        ),
    )
}
