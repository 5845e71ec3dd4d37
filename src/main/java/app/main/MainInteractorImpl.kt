/*
 * Builds the main screen state by loading its content blocks concurrently and merging them into a
 * copy of the incoming MainState, and also serves paged material lists for the endless feed and
 * for subscriptions. loadMain runs its remote calls on the IO dispatcher inside one coroutine
 * scope, so most requests start before any result is awaited. Failures of the authors and
 * search-block requests are caught and replaced by empty values, while the other requests let
 * their errors escape. The paging methods pass a PageState to a use case and return the one it
 * yields.
 */
package app.main

import app.settings.AppPreferencesReader
import app.api.MostInterestingApi
import app.article.model.Material
import profile.domain.UserProfileRepository
import sylanex.dto.MainBlockType as BlockTypeDto
import app.network.api.BlockService
import magazines.domain.MagazinesListUseCase
import magazines.domain.MagazinesLoader
import app.mapper4.TileTypeMapper as MostInterestingMapper
import app.materials4.MaterialTypeFilterRadioButton
import materials.usecase.LoadMaterialsUseCase
import materials.usecase.SearchProductsUseCase
import app.network4.PageState
import vpnapi.VpnRepository
import vpnmodel.VpnInfo as VpnStatus
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MainInteractorImpl(
    private val foodContentBlocksApi: BlockService,
    private val vpnRepo: VpnRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val loadEndlessPagesUseCase: SearchProductsUseCase,
    private val mealTypeMagazinesUseCase: MagazinesListUseCase,
    private val loadMagazinesUseCase: MagazinesLoader,
    private val mainBlocksApi: MostInterestingApi,
    private val getPopularAuthorsUseCase: UserProfileRepository,
    private val loadMaterialsByTagIdUseCase: LoadMaterialsUseCase,
    private val loadMySubscriptionsMaterialsUseCase: UserProfileRepository,
    private val checkMainNewBadgeShowUseCase: AppPreferencesReader,
) : MainInteractor {

    // A block without a tag id has nothing to load and yields an empty list
    private fun CoroutineScope.searchBlockDeferred(
        tagId: Int?,
        material: String,
    ) = async {
        if (tagId == null) return@async Result.success(persistentListOf())
        // The failure is kept inside the Result so one broken search block does not cancel the
        // scope; loadMain later swaps a failure for an empty list.
        runCatching {
            loadMaterialsByTagIdUseCase(
                page = DEFAULT_MATERIALS_COUNT,
                ids = listOf(material),
                limit = tagId,
            )
        }
    }

    override suspend fun loadEndlessPages(pageState: PageState<Material>): PageState<Material> {
        // The content types of the recipes, articles and news filters are joined in that order, so
        // the endless feed covers all three kinds.
        val contentTypes =
            MaterialTypeFilterRadioButton.RecipesFilter.contentTypes +
                MaterialTypeFilterRadioButton.ArticlesFilter.contentTypes +
                MaterialTypeFilterRadioButton.NewsFilter.contentTypes
        return loadEndlessPagesUseCase(
            filters = contentTypes,
            state = pageState,
        )
    }

    override suspend fun loadMain(
        mainState: MainState,
    ): MainState = withContext(ioDispatcher) {
        // Every async below is a child of this scope, so loadMain returns only after all of them
        // finish, and an exception from magazines, chooseRecipes or mostInteresting cancels the
        // remaining children and leaves loadMain.
        coroutineScope {
            val magazinesDeferred = async { loadMagazinesUseCase.loadMagazines() }
            val chooseRecipesDeferred = async { foodContentBlocksApi.chooseRecipes() }
            val popularAuthorsDeferred = async {
                // Popular authors not filtered by subscription; a failure becomes null and is
                // replaced by an empty PageState below.
                runCatching { getPopularAuthorsUseCase.getPopularAuthors(false) }.getOrNull()
            }

            // Load search-typed blocks in parallel
            val searchBlocksDeferred = mainState.blocksConfig.allBlocks
                .filterValues { it.blockType == BlockTypeDto.SEARCH }
                .map { (blockType, blockParams) ->
                    val tagId = blockParams.uiBlockParams?.tagId
                    val material = blockParams.uiBlockParams?.material.toString().lowercase()
                    // The extension is called on this scope, so each search block's request runs
                    // as one more concurrent child.
                    blockType to searchBlockDeferred(tagId, material)
                }.toMap()

            val mostInterestingDeferred = async { mainBlocksApi.mostInteresting(MATERIALS_COUNT) }

            // Fetch each block's products; a failed batch just becomes an empty slot so main still renders
            val loadedSearchProducts = searchBlocksDeferred.map { (blockType, deferredMaterials) ->
                blockType to deferredMaterials.await().getOrDefault(persistentListOf())
            }.toMap().toImmutableMap()

            val chooseRecipes = chooseRecipesDeferred.await().tags.toImmutableList()

            // At most six magazines are kept; a shorter list is kept whole.
            val magazines = magazinesDeferred.await().take(6).toImmutableList()

            val popularAuthors = popularAuthorsDeferred.await() ?: PageState()

            // A null materials list becomes an empty feed; otherwise each tile goes through the
            // mapper.
            val mainMaterials = mostInterestingDeferred.await().materials
                ?.map(MostInterestingMapper)
                ?.toImmutableList()
                ?: persistentListOf()

            // The VPN status is only requested when the state does not carry it yet; no VPN is on while
            // the connection comes from Russia (VpnInfo.country)
            val isVpnDisabled = mainState.isVpnDisabled
                ?: async { (vpnRepo.getVPNAsync() ?: VpnStatus()).country }.await()

            // By this point every deferred has been awaited. The VPN lookup above only starts
            // after that, and only when the state has no value yet. The meal-type magazines and
            // the new-badge check run here, one after another.
            mainState.copy(
                isLoading = false,
                error = null,
                chooseRecipes = chooseRecipes,
                authors = popularAuthors,
                magazines = magazines,
                mealTypeMagazines = mealTypeMagazinesUseCase().toImmutableList(),
                feed = mainMaterials,
                loadedSearchProducts = loadedSearchProducts,
                isVpnDisabled = isVpnDisabled,
                showNewBadge = checkMainNewBadgeShowUseCase(),
            )
        }
    }

    /**
     * Delegates to fetchPage, passing an empty list as its second argument.
     */
    override suspend fun loadMySubscriptionsMaterials(
        pageState: PageState<Material>,
    ): PageState<Material> = loadMySubscriptionsMaterialsUseCase.fetchPage(pageState, emptyList())

    private companion object {
        // Passed to mostInteresting when the feed is requested.
        const val MATERIALS_COUNT = 8
        // Passed as the page argument when a search block's materials are loaded.
        const val DEFAULT_MATERIALS_COUNT = 15
    }
}
