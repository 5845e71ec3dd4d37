/*
 * Serves the signed-in user's profile by combining a remote data source with a local store.
 * getProfile holds a mutex and returns the cached profile. It calls the remote only when nothing
 * is cached, or when a refresh is forced at least five seconds after the last fetch.
 * updateProfile, updateEmail, setCover and setAvatar send a partial update, re-read the user, push
 * it to the local store and stamp lastFetchTime. Paged lists go through shared paging helpers, and
 * most methods return failures as Result.
 */
package currentuser

import android.os.SystemClock
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.UGCRecipe
import app.mapping.toItem
import app.network4.PageState
import app.network4.feedPagedRequest
import app.profile.subscriptions.profilePrivateSubscriptionsPagedRequest
import app.tiles.TileMapper
import app.tiles.toPair
import app.toggle.ToggleState
import app.config.ConfigRepository
import ugc.api.UgcApi
import content.models.UpdateProfileDto
import content.models.Image as DefaultImage
import app.social.SubscriptionsInfo
import app.profile.user.CurrentUserDataSource as CurrentUserRemote
import app.profile.user.ProfileStore as CurrentUserLocal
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

    /**
     * Only getProfile takes this lock, so concurrent reads cannot both fetch; the write methods
     * run without it.
     */
    private val mutex = Mutex()

    /**
     * Milliseconds from SystemClock.elapsedRealtime at the last fetch or write, and zero after
     * clearProfile. Writes happen outside the mutex, hence the volatile field.
     */
    @Volatile
    private var lastFetchTime: Long = 0L

    override suspend fun getProfile(
        forceRefresh: Boolean,
        withSubscriptionsInfo: Boolean
    ): Result<CurrentUser> = withContext(dispatcher) {
        runCatching {
            mutex.withLock {

                val cached = local.loadProfile()
                // With lastFetchTime 100_000 and now 103_000 the gap is 3_000, so a forced refresh
                // still returns the cached profile.
                val now = SystemClock.elapsedRealtime()
                // A cached profile is kept unless a refresh is forced and the last fetch is at least 5 s old
                val needFetch = cached == null ||
                        (forceRefresh && now - lastFetchTime >= 5_000)
                // Reaching the else branch means needFetch is false, which requires cached to be
                // non-null, so the !! cannot throw.
                when {
                    needFetch -> Unit
                    else -> return@runCatching cached!!
                }

                // This check comes after the cache check, so a cached profile is returned even
                // when the toggle is off. error throws IllegalStateException, and runCatching
                // turns it into a failed Result.
                if (!authStore.isEnabled) error("User is not authorized")

                // The stamp is set before the remote call, so a failed fetch also blocks another
                // forced refresh for five seconds.
                lastFetchTime = now

                val fresh = remote.getCurrentUser().toItem()
                // The profile is emitted before subscription info is requested, so observers see
                // it without waiting on the second call.
                local.emitProfile(fresh)

                if (withSubscriptionsInfo) {
                    // A failed subscription-info call is dropped; the fresh profile is still
                    // returned.
                    remote.getSubscriptionsInfo(fresh.id)
                        .onSuccess { resp -> local.updateProfile(resp.toPair()) }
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
                avatarId = bgId,
                coverId = coverId
            )
            // If this throws, the local store and lastFetchTime stay unchanged.
            remote.updateUser(dto)

            val fresh = remote.getCurrentUser().toItem()
            local.emitProfile(fresh)
            // Stamping here makes a forced getProfile within five seconds return the profile just
            // stored.
            lastFetchTime = SystemClock.elapsedRealtime()
        }
    }

    /** Saves the new e-mail, then refreshes the saved profile as updateProfile does. */
    override suspend fun updateEmail(email: String): Result<Unit> = withContext(dispatcher) {
        runCatching {
            remote.updateUser(UpdateProfileDto(mail = email))
            local.emitProfile(remote.getCurrentUser().toItem())
            lastFetchTime = SystemClock.elapsedRealtime()
        }
    }

    /** Saves the new cover only, then refreshes the saved profile as updateEmail does. */
    override suspend fun setCover(coverId: Int?): Result<Unit> = withContext(dispatcher) {
        runCatching {
            remote.updateUser(UpdateProfileDto(coverId = coverId))
            local.emitProfile(remote.getCurrentUser().toItem())
            lastFetchTime = SystemClock.elapsedRealtime()
        }
    }

    /** Saves the new avatar only, then refreshes the saved profile as updateEmail does. */
    override suspend fun setAvatar(avatarId: Int?): Result<Unit> = withContext(dispatcher) {
        runCatching {
            remote.updateUser(UpdateProfileDto(avatarId = avatarId))
            local.emitProfile(remote.getCurrentUser().toItem())
            lastFetchTime = SystemClock.elapsedRealtime()
        }
    }

    override suspend fun clearProfile() = withContext(dispatcher) {
        // Resetting the stamp to zero makes the next forced refresh pass the five-second check. No
        // runCatching wraps this, so exceptions reach the caller.
        local.saveProfile()
        lastFetchTime = 0L
    }

    override suspend fun getDefaultAvatars(): Result<List<DefaultImage>> =
        withContext(dispatcher) { runCatching { remote.getProfile("default_avatar") } }

    override suspend fun getDefaultCovers(): Result<List<DefaultImage>> =
        withContext(dispatcher) { runCatching { remote.getProfile("default_cover") } }

    override suspend fun getUGCRecipes(
        pageState: PageState<UGCRecipe>
    ): Result<PageState<UGCRecipe>> {
        // Unlike the profile methods, this does not switch to the dispatcher, so it runs in the
        // caller's context.
        return runCatching {
            feedPagedRequest(
                request = { page, size ->
                    ugcApi.ugcRecipeList(page = page, pageSize = size)
                },
                previousState = pageState,
                mapper = TileMapper(configRepository)
            )
        }
    }

    override suspend fun getSubscriptions(
        userId: Int,
        pageState: PageState<Subscription>
    ): Result<PageState<Subscription>> = runCatching {
        // The identity factory keeps the entities as they come, since the page already holds
        // Subscription values.
        profilePrivateSubscriptionsPagedRequest(
            requestNextPage = { page, maxPerPage ->
                val dto = remote.getSubscriptions(userId, page, maxPerPage)
                PageState(
                    page = dto.page,
                    totalCount = dto.totalCount,
                    entities = dto.subscriptions
                )
            },
            pageState = pageState,
            factory = { tile -> tile }
        )
    }

    override suspend fun getFollowers(
        userId: Int,
        pageState: PageState<Follower>
    ): Result<PageState<Follower>> = runCatching {
        profilePrivateSubscriptionsPagedRequest(
            requestNextPage = { page, maxPerPage ->
                val dto = remote.getFollowers(userId, page, maxPerPage)
                PageState(
                    page = dto.page,
                    totalCount = dto.totalCount,
                    entities = dto.followers
                )
            },
            pageState = pageState,
            factory = { tile -> tile }
        )
    }

    override fun adjustCounter(delta: Int) {
        // This read-modify-write is not guarded by the mutex and has no clamp. For example,
        // followersCount 0 with delta -1 stores -1.
        val old = local.currentProfile()
        local.updateProfile(old.copy(followersCount = old.followersCount + delta))
    }

    /**
     * These flows come straight from the local store with no mapping.
     */
    override fun observeLocalState(): Flow<CurrentUser?> = local.events()
    override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = local.observeProfile()
    override fun observeLocalPages(): Flow<Int> = local.pageUpdates()
    override fun evictPage(page: Int) = local.emitPage(page)

}
