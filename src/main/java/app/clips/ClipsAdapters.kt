package app.clips

import app.article.ContentKeys
import app.analytics2.EventTrackerWithErrors
import app.article.ContentType
import devtools.DevToolsRepository

/** The base url of the site's material pages. */
internal fun DevToolsRepository.url(): String = baseUrl

/** The content key of a material of this type ("recipes-42"). */
internal fun ContentType.keyFor(materialId: Int): String = ContentKeys.keyFor(this, materialId)

/** Sends a clips feed event (EventTrackerWithErrors.onEvent). */
internal fun EventTrackerWithErrors.track(event: EventTrackerWithErrors.VerticalFeedEvent) = onEvent(event)
