/*
 * Derives new ReadMoreState copies: three functions rewrite the materials list through
 * app.article.model helpers and store it back as a persistent list, and one builds content-source
 * analytics parameters.
 */
package app.readmore

import app.analytics2.ContentSourceAnalyticsParams
import kotlinx.collections.immutable.toPersistentList
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById
import app.article.model.withAuthorSubscription

internal fun ReadMoreState.withBlockedAuthor(id: Int, displayed: Boolean) =
    copy(materials = materials.updateItemsById(id, displayed).toPersistentList())

internal fun ReadMoreState.withSubscribedAuthor(id: Int, unlocked: Boolean) =
    copy(materials = materials.withAuthorSubscription(id, unlocked).toPersistentList())

internal fun ReadMoreState.withSubscriptionsReset() =
    copy(materials = materials.resetSubscriptions().toPersistentList())

internal fun ReadMoreState.toAnalyticsParams(): ContentSourceAnalyticsParams? {
    // An error state yields null instead of parameters, so source fields are not reported for it.
    if (isError) return null
    return ContentSourceAnalyticsParams(
        requestedContentSource = requestedContentSource,
        responseContentSource = responseContentSource,
        fallbackReason = fallbackReason,
    )
}
