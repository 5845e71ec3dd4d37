/*
 * Bundles the main screen state with the click callbacks that the block builders forward to their
 * sections, so each builder takes one argument instead of many.
 */
package app.author.ui

import app.main.MainState
import app.materials.MaterialType
import app.materials.TagFilter
import app.tags.TagKey

class BlockDependencies(
    val state: MainState,
    val onMaterialClicked: (MaterialType) -> Unit,
    val onTagClicked: (TagKey, TagFilter) -> Unit,
    val onMarketingClick: (String, Int) -> Unit,
    val onUnblockClick: (Int, String, Boolean) -> Unit,
    val onAuthorClick: (Int, String, Boolean) -> Unit,
    val onSubscribeClick: (Int, String, Boolean) -> Unit,
    val onViewCoverClick: (Int, String, Boolean) -> Unit
)
