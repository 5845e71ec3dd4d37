/*
 * Holds one page of followers with its paging counters.
 */
package app.social

/**
 * totalCount is a separate field, not derived from followers.size.
 */
data class FollowersPage(
    val page: Int, val maxPerPage: Int, val totalCount: Int, val followers: List<Follower>
)
