/*
 * Defines the actions for the magazine heading screen: loading and paging, search queries, author
 * unblocking and subscription, and data or error results.
 */
package ru.fendatra.feature_journal.heading.mvi

import androidx.compose.ui.text.input.TextFieldValue
import authors.Author
import journal.MagazineHeadingState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class MagazineHeadingAction : MviAction {

    object Load : MagazineHeadingAction()

    class Error(
        val error: ExceptionType
    ) : MagazineHeadingAction()

    class Data(
        val state: MagazineHeadingState
    ) : MagazineHeadingAction()

    /**
     * The query is a Compose TextFieldValue, so it carries the selection as well as the text, and
     * it may be null.
     */
    class QueryChange(
        val query: TextFieldValue?
    ) : MagazineHeadingAction()

    /**
     * Every field here is required, so the author and the material (id and type) must all be
     * known.
     */
    class UnblockAuthor(
        val authorId: Int,
        val materialId: Int,
        val materialType: String
    ) : MagazineHeadingAction()

    object Search : MagazineHeadingAction()

    object LoadMore : MagazineHeadingAction()

    /**
     * This action has no payload, yet as a class it is created anew each time and compares by
     * identity.
     */
    class LoadMoreMaterialsError : MagazineHeadingAction()

    /**
     * These fields mirror the SubscribeToAuthor action of the recipe list, and each of them may be
     * null.
     */
    class SubscribeToAuthor(
        val author: Author?,
        val authorId: Int?,
        val source: String?
    ) : MagazineHeadingAction()
}
