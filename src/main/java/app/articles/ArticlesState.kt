/*
 * Holds one immutable snapshot of the articles screen: loaded news, magazine lists, search results
 * per block type, paging, ad and block settings, and loading, refresh and error flags.
 */
package app.articles

import app.ads.AdConfig
import app.ads.BlocksConfig
import app.article.model.Material
import app.error.AppError
import app.network4.PageState
import app.ads.ArticlesBlockType
import content.models.MagazineListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Collections default to empty persistent ones and flags to false, zero or null.
 * advertisementParams and blocksConfig have no default and must be passed in. copy builds each new
 * state and leaves earlier ones unchanged.
 */
data class ArticlesState(
    val news: ImmutableList<Material> = persistentListOf(),
    val magazinesItems: ImmutableList<MagazineListItem> = persistentListOf(),
    val searchBlocksData: ImmutableMap<ArticlesBlockType, ImmutableList<Material>> = persistentMapOf(),
    val pageState: PageState<Material> = PageState(),
    val advertisementParams: AdConfig,
    val mealTypeMagazines: ImmutableList<MagazineListItem> = persistentListOf(),
    val loading: Boolean = false,
    val error: AppError? = null,
    val refreshing: Boolean = false,
    val refreshIndex: Int = 0,
    val blocksConfig: BlocksConfig,
    val currentUserId: Int? = null,
)
