package profile.domain

import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.author.toUserProfileSummary
import app.mapper4.TileTypeMapper
import app.network4.PageState
import app.paging.PageLoader
import content.models.MaterialTile
import data.source.LocalDataSource
import data.source.RemoteApi
import hq.s0_2
import hq.w0_2

/**
 * Local request and draft state go to localDataSource, and network calls go to remoteDataSource.
 */
internal class UserProfileRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteApi,
) : UserProfileRepository {

    /**
     * Requests are keyed by page and scopeId together. The toggle use case passes an author id as
     * page.
     */
    override fun createRequest(
        page: Int,
        scopeId: String,
        onCreate: (s0_2<FollowingState>) -> Unit,
    ): s0_2<FollowingState> =
        localDataSource.createRequest(
            page = page,
            scopeId = scopeId,
            onCreate = onCreate
        )

    override fun cancelRequest(page: Int, scopeId: String) {
        localDataSource.cancelRequest(page, scopeId)
    }

    override suspend fun submitDraft(draft: UserAction) {
        localDataSource.submitDraft(draft)
    }

    override fun isAvailable(followingState: FollowingState): Boolean? =
        localDataSource.isAvailable(followingState)

    override suspend fun fetchPage(state: PageState<Material>, list: List<String>): PageState<Material> =
        remoteDataSource.fetchPage(state, list)

    override fun onStart(followingState: FollowingState) {
        localDataSource.onStart(followingState)
    }

    override suspend fun fetchDetails(id: Int): UserProfile =
        remoteDataSource.fetchDetails(id)

    override fun currentState(): w0_2<Set<UserAction>> =
        localDataSource.currentState()

    override fun onStop(followingState: FollowingState) {
        localDataSource.onStop(followingState)
    }

    /**
     * The state given is the one before the toggle, so isFollow false means follow and true means
     * unfollow.
     */
    override suspend fun saveSelection(followingState: FollowingState) {
        if (!followingState.isFollow) {
            remoteDataSource.follow(followingState.authorId)
        } else {
            remoteDataSource.unfollow(followingState.authorId)
        }
    }

    /**
     * Any exception thrown while loading becomes a failed Result instead of propagating.
     */
    override suspend fun loadMaterials(
        page: Int,
        scopeId: String,
        state: PageState<Material>,
    ): Result<PageState<Material>> =
        runCatching {
            PageLoader.load(
                newPageState = { offset, limit ->
                    newPageState(
                        page = page,
                        scopeId = scopeId,
                        offset = offset,
                        limit = limit
                    )
                },
                state = state,
                mapper = TileTypeMapper
            )
        }

    /**
     * PageLoader supplies offset and limit, and only page and scopeId are passed through
     * unchanged.
     */
    private suspend fun newPageState(
        page: Int,
        scopeId: String,
        offset: Int,
        limit: Int,
    ): PageState<MaterialTile> {
        val materials = remoteDataSource.loadMaterials(page, offset, limit, scopeId)
        // totalCount is taken from allMaterialsCount, while the article and recipe counts are kept
        // separately.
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
                // This local shadows the response's items, so lastItemIndex and entities both use
                // the mapped summaries.
                val items = items.map { it.toUserProfileSummary() }
                PageState(
                    lastItemIndex = items.lastIndex,
                    totalCount = totalCount,
                    page = page,
                    entities = items,
                )
            }
    }
}
