/*
 * Implements UserProfileRepository by splitting calls between a local ProfileStateStore and a
 * remote profile data source. Local calls manage per-author shared request flows, stored following
 * states and an event stream of UserAction values. Remote calls subscribe or unsubscribe, and load
 * profiles, popular authors and paged materials. Paged loading wraps a shared paging helper and
 * carries over the article and recipe counts of the last page it fetched.
 */
package profile.domain

import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.author.toUserProfileSummary
import app.mapper4.TileTypeMapper
import app.network4.PageState
import app.profile.subscriptions.profilePrivateSubscriptionsPagedRequest
import content.models.MaterialTile
import app.profiledomain.ProfileStateStore
import app.profiledomain.UserProfileRemoteDataSource as RemoteApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class UserProfileRepositoryImpl(
    private val localDataSource: ProfileStateStore,
    private val remoteDataSource: RemoteApi,
) : UserProfileRepository {

    /**
     * Returns the flow stored under this key pair and passes onCreate through to the store. The
     * parameter named page receives an author id from the toggle use case.
     */
    override fun createRequest(
        page: Int,
        scopeId: String,
        onCreate: (MutableSharedFlow<FollowingState>) -> Unit,
    ): MutableSharedFlow<FollowingState> =
        localDataSource.getOrCreateScopeFlow(
            id = page,
            scopeId = scopeId,
            onCreate = onCreate
        )

    override fun cancelRequest(page: Int, scopeId: String) {
        localDataSource.removeScopeFlow(page, scopeId)
    }

    override suspend fun submitDraft(draft: UserAction) {
        localDataSource.emitEvent(draft)
    }

    /**
     * The nullable result comes straight from the store, and the toggle flow treats null as having
     * nothing to restore.
     */
    override fun isAvailable(followingState: FollowingState): Boolean? =
        localDataSource.getFollowingState(followingState)

    override suspend fun fetchPage(state: PageState<Material>, list: List<String>): PageState<Material> =
        remoteDataSource.getMySubscriptionsMaterials(state, list)

    override fun onStart(followingState: FollowingState) {
        localDataSource.saveFollowingStateIfAbsent(followingState)
    }

    override suspend fun fetchDetails(id: Int): UserProfile =
        remoteDataSource.loadUserProfile(id)

    override fun currentState(): SharedFlow<UserAction> =
        localDataSource.getEvents()

    /**
     * This runs after every request attempt in ToggleJobCollector and again after a failure.
     */
    override fun onStop(followingState: FollowingState) {
        localDataSource.removeFollowingState(followingState)
    }

    /**
     * isFollow describes the state before the click: false subscribes and true unsubscribes,
     * matching the flipped value that ToggleSubscriptionCollector emits.
     */
    override suspend fun saveSelection(followingState: FollowingState) {
        if (!followingState.isFollow) {
            remoteDataSource.subscribe(followingState.authorId)
        } else {
            remoteDataSource.unsubscribe(followingState.authorId)
        }
    }

    override suspend fun loadMaterials(
        page: Int,
        scopeId: String,
        state: PageState<Material>,
    ): Result<PageState<Material>> =
        runCatching {
            // The paged request keeps the given state's counts; the loaded page's are set after it.
            var loaded = PageState<MaterialTile>()
            // loaded ends as whatever newPageState returned last. If no page is requested, the
            // counts are those of an empty PageState().
            profilePrivateSubscriptionsPagedRequest(
                requestNextPage = { offset, limit ->
                    newPageState(
                        page = page,
                        scopeId = scopeId,
                        offset = offset,
                        limit = limit
                    ).also { loaded = it }
                },
                pageState = state,
                factory = TileTypeMapper
            ).copy(recipesCount = loaded.recipesCount, articlesCount = loaded.articlesCount)
        }

    /**
     * The paged request supplies offset and limit, and only page and scopeId are passed through
     * unchanged.
     */
    private suspend fun newPageState(
        page: Int,
        scopeId: String,
        offset: Int,
        limit: Int,
    ): PageState<MaterialTile> {
        // The arguments are reordered to the remote signature: page, offset, limit, then scopeId.
        val materials = remoteDataSource.loadUserMaterials(page, offset, limit, scopeId)
        return PageState(
            totalCount = materials.allMaterialsCount,
            page = materials.page,
            entities = materials.materials,
            articlesCount = materials.articlesCount,
            recipesCount = materials.recipesCount,
        )
    }

    override suspend fun getPopularAuthors(popular: Boolean): PageState<UserProfile> {
        return remoteDataSource.getPopularAuthors(popular)
            .run {
                // The mapped summaries feed both lastItemIndex and entities; the counts come from
                // the response.
                val items = tiles.map { it.toUserProfileSummary() }
                // lastItemIndex is the list's lastIndex, so three tiles give 2 and no tiles give
                // -1.
                PageState(
                    lastItemIndex = items.lastIndex,
                    totalCount = tileCount,
                    page = page,
                    entities = items,
                )
            }
    }
}
