package followers

/** What the followers screen asks FollowersEffectHandler to do. */
sealed class FollowersEvent {
    /** Leaves the screen. */
    object Load : FollowersEvent()

    /** Reloads from the first page; value = a pull-to-refresh (kept as isRefreshing). */
    data class Follow(val value: Boolean) : FollowersEvent()

    /** Loads the next page (or the first, if nothing is loaded). */
    object Reload : FollowersEvent()

    data class OpenProfile(val userId: Int) : FollowersEvent()

    /** Shares the current user's profile link. */
    object Share : FollowersEvent()
}
