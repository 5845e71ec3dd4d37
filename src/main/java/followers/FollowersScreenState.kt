/*
 * Holds the followers screen's error, loading, refreshing and success flags plus paged followers,
 * all starting empty or false.
 */
package followers

import app.error.AppError
import app.network4.PageState
import app.social.Follower

public data class FollowersScreenState(
    val error: AppError? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val isSuccess: Boolean = false,
    val pageStateFollowers: PageState<Follower> = PageState(),
)
