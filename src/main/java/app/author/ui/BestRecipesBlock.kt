/*
 * Adds a titled materials section as one lazy-list item, using the list stored in the state's
 * block map under the given key. A material tap forwards the type to the shared dependencies and
 * logs a click with its position. The see-collection action opens a tag filtered by the block's
 * material kind and logs a button tap. Both handlers are remembered on their inputs, while the
 * other click handlers and the user id pass straight through from BlockDependencies.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics2.HomeEvent
import app.main.MainState
import app.main.blocks.MainBlockKey
import app.ads.MainBlockParams
import app.main.params.BlockMaterialType
import app.materials.MaterialType
import app.materials.toTagFilter
import app.materials.ui.MaterialsSection
import app.tags.TagKey
import androidx.compose.ui.platform.testTag
import app.ui.support.ComposeSupport
import ui2.AppTheme

fun LazyListScope.addBestRecipes(
    state: MainState,
    blockDependencies: BlockDependencies,
    blockKey: MainBlockKey,
    blockParams: MainBlockParams,
    analytics: HomeEvent
) {
    // A missing key gives null, and both null and an empty list leave the block out of the list
    // entirely.
    val materials = state.blocks[blockKey]
    if (!materials.isNullOrEmpty()) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceMid))
            val title = blockParams.title
            MaterialsSection(
                modifier = Modifier.testTag("MainBestRecipesBlock"),
                materials = materials,
                onTypeClicked = remember(blockDependencies, title) {
                    { type: MaterialType, index: Int ->
                        handleRecipeTypeClick(blockDependencies, title, type, index)
                    }
                },
                onSeeCollectionClick = remember(blockParams, blockDependencies, analytics, title) {
                    {
                        handleSeeCollectionClick(
                            blockParams,
                            blockDependencies,
                            analytics,
                            title
                        )
                    }
                },
                title = title,
                onMarketingClick = blockDependencies.onMarketingClick,
                onUnblockClick = blockDependencies.onUnblockClick,
                currentUserId = blockDependencies.state.currentUserId,
                onSubscribeClick = blockDependencies.onSubscribeClick,
                onAuthorClick = blockDependencies.onAuthorClick,
                onViewCoverClick = blockDependencies.onViewCoverClick
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceBig))
        }
    }
}

/**
 * Does nothing when the params carry no UI block params, so the tap then neither navigates nor
 * logs.
 */
private fun handleSeeCollectionClick(
    blockParams: MainBlockParams,
    blockDependencies: BlockDependencies,
    analytics: HomeEvent,
    title: String
) {
    val uiBlockParams = blockParams.uiBlockParams
    if (uiBlockParams != null) {
        val tagId = uiBlockParams.tagId
        // With no material set, the filter falls back to BlockMaterialType.All before it is
        // converted to a TagFilter.
        val material = blockParams.uiBlockParams?.material ?: BlockMaterialType.All
        blockDependencies.onTagClicked(TagKey.Id(tagId), material.toTagFilter())
        // Logged only after the tag callback, with the block title and a fixed button label.
        analytics.onEvent(HomeEvent.BaseEvent.ButtonTap(title, "Смотреть подборку"))
    }
}

private fun handleRecipeTypeClick(
    blockDependencies: BlockDependencies,
    title: String,
    type: MaterialType,
    index: Int
) {
    blockDependencies.onMaterialClicked(type)
    // The analytics sink here is fetched from Koin rather than taken as a parameter. The event
    // carries the placement label in-content, the block title, the type's query prefix and the
    // index reported by MaterialsSection.
    ComposeSupport.getKoinInstance(HomeEvent::class.java)
        .onEvent(
            HomeEvent.BaseEvent.MaterialClick(
                "in-content",
                title,
                type.queryPrefix,
                index
            )
        )
}
