/*
 * Declares what stores need for authors: per-page and per-scope following requests, start and stop
 * of a following state, saving it, loading an author's materials page by page, profile details,
 * popular authors, and a shared flow of submitted subscription actions.
 */
package profile.domain

import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.network4.PageState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Author subscriptions and author materials (UserProfileRepositoryImpl). */
interface UserProfileRepository {
    fun createRequest(
        page: Int,
        scopeId: String,
        onCreate: (MutableSharedFlow<FollowingState>) -> Unit,
    ): MutableSharedFlow<FollowingState>

    /**
     * Takes the same page and scopeId pair as createRequest.
     */
    fun cancelRequest(page: Int, scopeId: String)

    suspend fun submitDraft(draft: UserAction)

    /**
     * Returns a nullable Boolean, so callers must handle null as a third outcome.
     */
    fun isAvailable(followingState: FollowingState): Boolean?

    suspend fun fetchPage(state: PageState<Material>, list: List<String>): PageState<Material>

    fun onStart(followingState: FollowingState)

    suspend fun fetchDetails(id: Int): UserProfile

    /** The submitted subscription actions (follow/unfollow, logout), as stores observe them. */
    fun currentState(): SharedFlow<UserAction>

    fun onStop(followingState: FollowingState)

    suspend fun saveSelection(followingState: FollowingState)

    /**
     * Failures come back inside the Result value.
     */
    suspend fun loadMaterials(page: Int, scopeId: String, state: PageState<Material>): Result<PageState<Material>>

    suspend fun getPopularAuthors(popular: Boolean): PageState<UserProfile>
}
