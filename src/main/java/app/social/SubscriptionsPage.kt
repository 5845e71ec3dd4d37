/*
 * Holds one page of subscriptions with the same paging counters as FollowersPage.
 */
package app.social

data class SubscriptionsPage(
    val page: Int, val maxPerPage: Int, val totalCount: Int, val subscriptions: List<Subscription>
)
