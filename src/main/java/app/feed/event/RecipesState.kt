/*
 * Holds one immutable snapshot of everything the recipes screen shows, from feed blocks and paged
 * materials to ad and button configuration, along with loading, refresh and error status.
 */
package app.feed.event

import app.ads.AdConfig
import app.ads.BannerLocation
import app.ads.CookTodayItem
import app.ads.RecipesBlockType
import content.models.MagazineListItem
import content.models.TagCloudItem
import app.error.AppError
import app.article.model.Material
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.network4.PageState
import app.recipe.model.RecipeKind
import app.config2.SpecButtonsItem

/**
 * cookTodayItems, advertisementParams, specButton, showSpecButton and blocksConfig have no
 * defaults and must always be passed. Every other field starts empty, false, zero or null, except
 * pickRecipeItems, which starts with all RecipeKind entries.
 */
data class RecipesState(
    val cookTodayItems: ImmutableList<CookTodayItem>,
    val pickRecipeItems: ImmutableList<RecipeKind> = RecipeKind.entries,
    val searchBlocksData: ImmutableMap<RecipesBlockType, ImmutableList<Material>> = persistentMapOf(),
    val advertisementParams: AdConfig,
    val magazines: ImmutableList<MagazineListItem> = persistentListOf(),
    val chooseRecipes: ImmutableList<TagCloudItem> = persistentListOf(),
    val pageState: PageState<Material> = PageState(),
    val loading: Boolean = false,
    val error: AppError? = null,
    val specButton: SpecButtonsItem,
    val showSpecButton: Boolean,
    val refreshing: Boolean = false,
    val refreshIndex: Int = 0,
    val blocksConfig: BannerLocation,
    val currentUserId: Int? = null,
)
