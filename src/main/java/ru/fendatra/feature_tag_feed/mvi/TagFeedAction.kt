/*
 * Defines the tag feed screen's MVI actions: starting from a URL part, loading, data and error
 * results, author subscription and unblocking, and filtering by material type.
 */
package ru.fendatra.feature_tag_feed.mvi

import authors.Author
import materials.MaterialType
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import tagfeed.TagFeedState

internal sealed class TagFeedAction : MviAction {

    class Start(
        val urlPart: String,
    ) : TagFeedAction()

    class Data(
        val state: TagFeedState,
    ) : TagFeedAction()

    object Load : TagFeedAction()

    /**
     * This is a class with no fields rather than an object, so each instance is a distinct value
     * compared by identity.
     */
    class LoadMoreMaterialsError : TagFeedAction()

    class Error(
        val error: ExceptionType,
    ) : TagFeedAction()

    /**
     * The Author is passed along with a separate nullable id and name.
     */
    class SubscribeToAuthor(
        val author: Author,
        val authorId: Int?,
        val authorName: String?,
    ) : TagFeedAction()

    class UnblockAuthor(
        val authorId: Int,
        val materialId: Int,
        val materialType: String,
    ) : TagFeedAction()

    /**
     * The filter is nullable, so null is a valid value to send.
     */
    class ChangeMaterialTypeFilter(
        val filter: MaterialType?,
    ) : TagFeedAction()
}
