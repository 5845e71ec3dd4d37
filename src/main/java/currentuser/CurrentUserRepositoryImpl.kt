package currentuser

import android.os.SystemClock
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.UGCRecipe
import app.mapping.ItemMapper
import app.network4.PageState
import app.network4.feedPagedRequest
import app.profile.subscriptions.SubscriptionsPagedUtils
import app.tiles.TileMapper
import app.tiles.toPair
import app.toggle.ToggleState
import app.config.ConfigRepository
import app.ugc.UgcApi
import content.models.UpdateProfileDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CurrentUserRepositoryImpl(
    private val remote: CurrentUserRemote,
    private val local: CurrentUserLocal,
    private val authStore: ToggleState,
    private val dispatcher: CoroutineDispatcher,
    private val configRepository: ConfigRepository,
    private val ugcApi: UgcApi
) : CurrentUserRepository {

    private val mutex = Mutex()

    @Volatile
    private var lastFetchTime: Long = 0L

    override suspend fun getProfile(
        forceRefresh: Boolean,
        withSubscriptionsInfo: Boolean
    ): Result<CurrentUser> = withContext(dispatcher) {
        runCatching {
            // The lock makes concurrent callers run one at a time, so a second caller finds the
            // profile the first one saved instead of fetching it again.
            mutex.withLock {

                val cached = local.getProfile()
                // elapsedRealtime keeps counting across wall-clock changes, so the 5 s gap can't
                // go negative or jump.
                val now = SystemClock.elapsedRealtime()
                // A cached profile is kept unless a refresh is forced and the last fetch is at least 5 s old
                val needFetch = cached == null ||
                        (forceRefresh && now - lastFetchTime >= 5_000)
                when {
                    needFetch -> Unit
                    else -> return@runCatching cached!!
                }

                // The auth check runs only when a fetch is needed, so a cached profile is returned
                // even while the user is not authorized.
                if (!authStore.isEnabled) error("User is not authorized")

                // This is set before the remote call, so a fetch that fails still starts the 5 s
                // window and a forced retry right after it returns early with the cache.
                lastFetchTime = now

                val fresh = ItemMapper.toItem(remote.getProfile())
                local.saveProfile(fresh)

                if (withSubscriptionsInfo) {
                    // If this call fails, getProfile still succeeds and the saved subscriptions
                    // info stays as it was.
                    remote.getSubscriptionsInfo(fresh.userId)
                        .onSuccess { resp -> local.saveSubscriptionsInfo(resp.toPair()) }
                }
                fresh
            }
        }
    }

    override suspend fun updateProfile(
        nickname: String,
        bgId: Int?,
        coverId: Int?
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {

            val dto = UpdateProfileDto(
                nickname = nickname,
                bg_image_id = bgId,
                cover_image_id = coverId
            )
            remote.updateProfile(dto)

            val fresh = ItemMapper.toItem(remote.getProfile())
            local.saveProfile(fresh)
            // Setting the time here means a forced refresh within 5 s returns the profile just
            // saved. For example, a forced refresh 3 s after an update skips the network.
            lastFetchTime = SystemClock.elapsedRealtime()
        }
    }

    override suspend fun clearProfile() = withContext(dispatcher) {
        local.clear()
        // Resetting to zero keeps the 5 s limit off the next fetch.
        lastFetchTime = 0L
    }

    override suspend fun getDefaultAvatars(): Result<List<DefaultImage>> =
        withContext(dispatcher) { runCatching { remote.getDefaultImages("default_avatar") } }

    override suspend fun getDefaultCovers(): Result<List<DefaultImage>> =
        withContext(dispatcher) { runCatching { remote.getDefaultImages("default_cover") } }

    /**
     * This has no withContext, so it runs on the caller's dispatcher.
     */
    override suspend fun getUGCRecipes(
        pageState: PageState<UGCRecipe>
    ): Result<PageState<UGCRecipe>> {
        return runCatching {
            feedPagedRequest(
                load = { page, size ->
                    ugcApi.ugcRecipeList(page = page, pageSize = size)
                },
                currentState = pageState,
                mapper = TileMapper(configRepository)
            )
        }
    }

    override suspend fun getSubscriptions(
        userId: Int,
        pageState: PageState<Subscription>
    ): Result<PageState<Subscription>> = runCatching {
        SubscriptionsPagedUtils.requestSubscriptionsPage(
            request = { page, maxPerPage ->
                val dto = remote.getSubscriptions(userId, page, maxPerPage)
                PageState(
                    page = dto.page,
                    totalCount = dto.totalCount,
                    items = dto.subscriptions
                )
            },
            currentPageState = pageState,
            mapper = { tile -> tile }
        )
    }

    override suspend fun getFollowers(
        userId: Int,
        pageState: PageState<Follower>
    ): Result<PageState<Follower>> = runCatching {
        SubscriptionsPagedUtils.requestSubscriptionsPage(
            request = { page, maxPerPage ->
                val dto = remote.getFollowers(userId, page, maxPerPage)
                PageState(
                    page = dto.page,
                    totalCount = dto.totalCount,
                    items = dto.followers
                )
            },
            currentPageState = pageState,
            mapper = { tile -> tile }
        )
    }

    override fun adjustCounter(delta: Int) {
        val old = local.getSubscriptionsInfo()
        local.saveSubscriptionsInfo(old.copy(followersCount = old.followersCount + delta))
    }

    override fun observeLocalState(): Flow<CurrentUser?> = local.observeState()
    override fun observeLocalEvents(): Flow<CurrentUserEvents?> = local.observeEvents()
    override fun observeLocalPages(): Flow<GroupState<UGCRecipe>?> = local.observePages()
    override fun evictPage(page: Int) = local.evictPage(page)

}
