package app.analytics.model

import app.article.ContentType

/** What ReactionListener's cooking-mode callbacks get; CookingModeTracker reads these members. */
data class CookingModeParams(
    val type: ContentType,
    val label: String?,
    val interactionTarget: String? = null,
)
