/*
 * Lists every user action the My Comments screen can emit. Because the interface is sealed, the
 * set is closed, and a when over it can cover every case.
 */
package app.comment.ui

import comment.Comment

internal sealed interface MyCommentsEvent {
    /**
     * Each data object overrides toString with its bare name, so logs show, for example,
     * Authorize.
     */
    data object Authorize : MyCommentsEvent {
        override fun toString(): String = "Authorize"
    }

    /**
     * A plain class, not a data class, so two OpenLink events with the same link are not equal,
     * since equality is by reference.
     */
    class OpenLink(val link: String) : MyCommentsEvent

    data object FindRecipe : MyCommentsEvent {
        override fun toString(): String = "FindRecipe"
    }

    data object LoadNextPage : MyCommentsEvent {
        override fun toString(): String = "LoadNextPage"
    }

    data object OnBackClick : MyCommentsEvent {
        override fun toString(): String = "OnBackClick"
    }

    class OpenComment(val comment: Comment) : MyCommentsEvent

    data object RemoveCommentViewEvent : MyCommentsEvent {
        override fun toString(): String = "RemoveCommentViewEvent"
    }

    data object Restart : MyCommentsEvent {
        override fun toString(): String = "Restart"
    }

    /**
     * The comment is nullable and is passed to the store unchanged.
     */
    class DeleteComment(val comment: Comment?) : MyCommentsEvent

    data object ToFavorite : MyCommentsEvent {
        override fun toString(): String = "ToFavorite"
    }
}
