package app.feed.event

import androidx.navigation.NavBackStackEntry
import app.navigation2.PostAuthAction
import app.author.FollowingState

internal suspend fun PostAuthEffect(
    shouldHandle: Boolean,
    bsEntry: NavBackStackEntry,
    store: RecipesStore,
) {
    // Nothing runs unless the toggle is true.
    if (shouldHandle) {
        // Null when no action was saved; null or any other PostAuthAction falls to the empty branch.
        val action = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
        when (action) {
            is PostAuthAction.FollowToUserProfile -> {
                val followingState = FollowingState(
                    action.authorId,
                    action.isFollow,
                )
                store.subscribeToAuthor(followingState, action.materialId, action.materialType)
            }

            else -> {}
        }
    }
}
