/*
 * Adds the home screen's optional blocks to a lazy list as separate keyed items, in a fixed order:
 * VPN notice, services, most interesting, choose-recipes chips, popular authors, search rows and
 * meal-type magazines. Each block depends on its content list in MainState, and some also depend
 * on a title found by the local configTitle lookup in the remote block config. The local
 * materialRow lambda builds the most interesting row and every search row, so they map clicks the
 * same way. Every item key is either a fixed string or prefixed with the block type, so the keys
 * here never collide.
 */
package main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.ContentBlock
import app.article.model.Material
import app.article.model.toAnalyticsModel
import app.author.FollowingState
import app.author.toFollowingState
import app.chips.ChipWithStates
import app.components.ErrorWithAction
import app.magazine.magazineHorizontalList
import app.main.MainState
import app.materials.ui.MaterialsSection
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.services.ServicesSectionContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.x5.food.R
import sylanex.dto.MainBlockType as BlockTypeDto

/**
 * The home blocks that MainStore loads besides the stories and banners, each shown only when it
 * has content: the VPN notice (while a VPN is on; closing it lets the VPN snackbar show), the
 * services, the most interesting materials, the choose-recipes tags (a tag opens its search), the
 * popular authors, one row per remote-config search block ("all" opens the block's tag search) and
 * the meal-type magazines. The services, most interesting and popular authors show only when the
 * remote config lists a block of their type, under that block's title.
 */
internal fun LazyListScope.homeBlockItems(
    state: MainState,
    onMaterialClicked: (MaterialType) -> Unit,
    onTagClick: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
    onVpnNoticeClosed: () -> Unit,
    onMagazineClicked: (String, String, Int) -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
) {
    // The explicit comparison with false means the notice is added only when the flag is false;
    // any other value leaves the item out.
    if (state.isVpnDisabled == false) {
        item(key = "home_vpn_notice") {
            // Because rememberSaveable is scoped to the keyed item, a closed notice stays closed
            // when it scrolls away and back or the activity is recreated. After closing, the item
            // stays in the list but draws nothing.
            var shown by rememberSaveable { mutableStateOf(true) }
            if (shown) {
                ErrorWithAction(
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("MainVpnNotice"),
                    alert = stringResource(R.string.vpn_notification_title),
                    text = stringResource(R.string.vpn_notification_message),
                    actionText = stringResource(R.string.close),
                    onAction = {
                        shown = false
                        onVpnNoticeClosed()
                    },
                )
            }
        }
    }
    // Returns the title of the first configured block of that type, or null when there is none,
    // and a null title hides the block. When several blocks share a type, the map's iteration
    // order decides which title is used.
    fun configTitle(type: BlockTypeDto) = state.blocksConfig.allBlocks.values.firstOrNull { it.blockType == type }?.title
    val servicesTitle = configTitle(BlockTypeDto.SERVICES)
    // Both conditions are needed: loaded services without a SERVICES block in the config show
    // nothing.
    if (state.destinations.isNotEmpty() && servicesTitle != null) {
        item(key = "home_services") {
            ServicesSectionContent(
                modifier = Modifier.padding(16.dp).testTag("MainServicesBlock"),
                title = servicesTitle,
                services = state.destinations.toImmutableList(),
                onServiceClick = { it.navigate() },
            )
        }
    }
    // The key serves as both the item key and the test tag, and onAll runs on the row's all
    // button. An empty materials list adds no item.
    val materialRow: LazyListScope.(String, String, ImmutableList<Material>, () -> Unit) -> Unit = { key, title, materials, onAll ->
        if (materials.isNotEmpty()) {
            item(key = key) {
                // A marketing click maps the id back to a position. For ids [10, 20], a click on
                // 20 reports index 1 with that material's analytics model. An unknown id gives -1,
                // getOrNull returns null, and nothing is reported.
                MaterialsSection(
                    modifier = Modifier.padding(vertical = 16.dp).testTag(key),
                    materials = materials,
                    onMaterialClicked = { type, _ -> onMaterialClicked(type) },
                    onAllClicked = { onAll() },
                    title = title,
                    onMarketingClick = { id, _ ->
                        val index = materials.indexOfFirst { it.id == id }
                        materials.getOrNull(index)?.let { onMarketingClick(index, it.toAnalyticsModel()) }
                    },
                    onUnblockClick = onUnblockMaterialClick,
                    highlight = null,
                    onSubscribeClick = { author, id, type -> onSubscribeClick(author.toFollowingState(), id, type) },
                    onAuthorClick = { author, id, type -> onAuthorClick(author.toFollowingState(), id, type) },
                    onVideoCoverClick = onVideoCoverClick,
                )
            }
        }
    }
    // Its all action is an empty lambda, so that button does nothing in this row.
    configTitle(BlockTypeDto.MOST_INTERESTING)?.let { materialRow("MainMostInterestingBlock", it, state.feed.toImmutableList()) {} }
    if (state.chooseRecipes.isNotEmpty()) {
        item(key = "home_choose_recipes") {
            LazyRow(
                modifier = Modifier.padding(vertical = 8.dp).testTag("MainChooseRecipesBlock"),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips are keyed by tag id, so ids in chooseRecipes must be unique. A tap opens a
                // titled block of the tag with the recipes filter.
                items(state.chooseRecipes, key = { it.id }) { tag ->
                    ChipWithStates(text = tag.title, onClick = {
                        onTagClick(ContentBlock.TitledBlock(tag.id, tag.title), MaterialTypeFilterRadioButton.RecipesFilter)
                    })
                }
            }
        }
    }
    val authorsTitle = configTitle(BlockTypeDto.SUBSCRIBE)
    if (state.authors.entities.isNotEmpty() && authorsTitle != null) {
        item(key = "home_popular_authors") {
            // These cards are not tied to a material, so the id and type passed on are null.
            AuthorRow(
                modifier = Modifier.testTag("MainPopularAuthorsBlock"),
                title = authorsTitle,
                authors = state.authors.entities,
                onSubscribeClick = { onSubscribeClick(it.toFollowingState(), null, null) },
                onAuthorClick = { onAuthorClick(it.toFollowingState(), null, null) },
                onUnblockAuthorClick = onUnblockAuthorClick,
            )
        }
    }
    // One row per loaded entry, keyed by its block type. The title comes from the matching config
    // entry and is empty when allBlocks lacks that type.
    state.loadedSearchProducts.forEach { (blockType, materials) ->
        val params = state.blocksConfig.allBlocks[blockType]
        materialRow("MainSearchBlock_$blockType", params?.title.orEmpty(), materials) {
            // The all button does nothing without config params or uiBlockParams.
            params?.uiBlockParams?.let { onTagClick(ContentBlock.IdBlock(it.tagId), MaterialTypeFilterRadioButton.AllFilter) }
        }
    }
    if (state.mealTypeMagazines.isNotEmpty()) {
        item(key = "home_meal_type_magazines") {
            // The title comes from a string resource rather than the config, and the click drops
            // the second of its four arguments.
            magazineHorizontalList(
                modifier = Modifier.padding(vertical = 16.dp).testTag("MainMealTypeMagazines"),
                magazines = state.mealTypeMagazines,
                onItemClicked = { path, _, title, position -> onMagazineClicked(path, title, position) },
                title = stringResource(R.string.home_meal_type_magazines_title),
            )
        }
    }
}
