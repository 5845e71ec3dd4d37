package app.analytics.model

import app.article.ContentType
import app.screens.Screen

/**
 * What ItemListener's callbacks get for a rating event; RatingEventTracker reads these members.
 * rated is set only once the rate has been stored (true) or has failed (false).
 */
data class RatingParams(
    val id: String?,
    val screen: Screen,
    val materialId: String?,
    val material: ContentType,
    val rateValue: Int?,
    val rated: Boolean? = null,
)
