/*
 * Adds the most-interesting slider as one lazy-list item, and only when the state holds at least
 * one such material. The materials, the current user id and most click handlers come from
 * BlockDependencies. Only the slider tap is wrapped here, remembered on the dependencies and
 * params, so the section keeps one lambda across recompositions. That tap first forwards the
 * material type and then logs a click tagged with the slider placement.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics2.HomeEvent
import app.ads.MainBlockParams
import app.main.sections.MostInterestingSection
import app.materials.MaterialType
import androidx.compose.ui.platform.testTag
import app.ui.support.ComposeSupport
import ui2.AppTheme

fun LazyListScope.addMostInteresting(
    blockDependencies: BlockDependencies,
    params: MainBlockParams
) {
    if (blockDependencies.state.mostInterestingMaterials.isNotEmpty()) {
        item {
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceMid))
            MostInterestingSection(
                modifier = Modifier.testTag("MainMostInterestingBlock"),
                materials = blockDependencies.state.mostInterestingMaterials,
                title = params.title,
                onSliderClick = remember(blockDependencies, params) {
                    { type: MaterialType, index: Int ->
                        handleSliderClick(blockDependencies, params, type, index)
                    }
                },
                onMarketingClick = blockDependencies.onMarketingClick,
                onUnblockClick = blockDependencies.onUnblockClick,
                currentUserId = blockDependencies.state.currentUserId,
                onAuthorClick = blockDependencies.onAuthorClick,
                onSubscribeClick = blockDependencies.onSubscribeClick,
                onViewCoverClick = blockDependencies.onViewCoverClick
            )
            Spacer(modifier = Modifier.height(AppTheme.sizes.spaceBig))
        }
    }
}

private fun handleSliderClick(
    blockDependencies: BlockDependencies,
    params: MainBlockParams,
    type: MaterialType,
    index: Int
) {
    blockDependencies.onMaterialClicked(type)
    // The event carries the placement label slider, the block title, the type's query prefix and
    // the index from the section. The analytics sink is fetched from Koin rather than passed in.
    ComposeSupport.getKoinInstance(HomeEvent::class.java)
        .onEvent(
            HomeEvent.BaseEvent.MaterialClick(
                "slider",
                params.title,
                type.queryPrefix,
                index
            )
        )
}
