/*
 * Closed set of user actions: a subscription change toward a target state, or logout.
 */
package app.author

sealed class UserAction {
    data class Subscribe(
        val authorId: Int,
        val target: Boolean
    ) : UserAction()

    data object Logout : UserAction()
}
