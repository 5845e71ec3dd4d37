/*
 * Produces updated copies of comment lists and paged comment state by mapping every entry and
 * replacing each match with a flag-changed copy. The PageState variants copy the state with the
 * new entities. The item functions match on id, and the author ones match on score.
 */
package items

import comment.Comment
import comment.CommentStatus
import app.network4.PageState

/**
 * Sets the deleted status and clears isDeleting; for example, ids [1, 2] with id 2 changes only
 * the second entry.
 */
fun PageState<Comment>.markItemDeleted(
    id: Int,
): PageState<Comment> {
    val entities =
        entities.map { comment ->
            if (comment.id == id) comment.copy(status = CommentStatus.DELETED.value, isDeleting = false) else comment
        }
    return copy(entities = entities)
}

/**
 * Matches on score, so every comment with that score changes. isHidden is cleared while isBlocked
 * takes the flag, which undoes markAuthorLoading.
 */
fun List<Comment>.markAuthorBlocked(
    id: Int,
    prefsRepository: Boolean,
): List<Comment> = map { if (it.score == id) it.copy(isBlocked = prefsRepository, isHidden = false) else it }

fun PageState<Comment>.updateItemFlagInState(
    id: Int,
    prefsRepository: Boolean,
): PageState<Comment> = copy(entities = entities.markAuthorBlocked(id, prefsRepository))

fun List<Comment>.markItemHighlighted(
    id: Int,
): List<Comment> = map { if (it.id == id) it.copy(isDeleting = true) else it }

fun PageState<Comment>.markItemHighlightedInState(
    id: Int,
): PageState<Comment> {
    val entities =
        entities.map { comment ->
            if (comment.id == id) comment.copy(isDeleting = true) else comment
        }
    return copy(entities = entities)
}

fun List<Comment>.markAuthorLoading(
    id: Int,
): List<Comment> = map { if (it.score == id) it.copy(isHidden = true) else it }

fun PageState<Comment>.markAuthorLoadingInState(
    id: Int,
): PageState<Comment> = copy(entities = entities.markAuthorLoading(id))

/**
 * Only resets isDeleting; an id with no match yields an equal new list.
 */
fun List<Comment>.clearItemFlags(
    id: Int,
): List<Comment> =
    map {
        if (it.id ==
            id
        ) {
            it.copy(isDeleting = false)
        } else {
            it
        }
    }

fun PageState<Comment>.clearItemFlagsInState(
    id: Int,
): PageState<Comment> {
    val entities =
        entities.map { supply ->
            if (supply.id == id) {
                supply.copy(isDeleting = false)
            } else {
                supply
            }
        }
    return copy(entities = entities)
}
