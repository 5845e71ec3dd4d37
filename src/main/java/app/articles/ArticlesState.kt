package app.articles

import app.ads.AdConfig
import app.ads.BlocksConfig
import app.article.model.Material
import app.error.AuthResult
import app.network4.PageState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * advertisementParams and blocksConfig have no defaults, so every construction must supply them;
 * the other fields start empty, idle, not refreshing and without error.
 */
data class ArticlesState(
    val news: PersistentList<*> = persistentListOf(),
    val magazinesItems: PersistentList<*> = persistentListOf(),
    val searchBlocksData: PersistentMap<*, *> = persistentMapOf(),
    val pageState: PageState<Material> = PageState(),
    val advertisementParams: AdConfig,
    val mealTypeMagazines: PersistentList<*> = persistentListOf(),
    val loading: Boolean = false,
    val error: AuthResult? = null,
    val refreshing: Boolean = false,
    val refreshIndex: Int = 0,
    val blocksConfig: BlocksConfig,
    val currentUserId: Int? = null,
)
