/*
 * Carries a recipe's preparation data: measure and portion counts, summary, nutrition values, two
 * markup notes, intro, cooking steps, impression and video. Every field has a default, so any
 * subset can be built.
 */
package app.recipe.details

import kotlinx.collections.immutable.persistentListOf
import app.edge.CookingImpression
import app.edge.CookingListItem
import app.edge.CookingIntro as Prepare
import app.edge.CookingInfo as Summary
import app.edge.Nutrition as Values
import kotlinx.collections.immutable.ImmutableList
import markup.Markup

/**
 * portions takes measureCount's value only at construction. Preparation(measureCount = 4) gets
 * portions 4, but a later copy(measureCount = 6) keeps portions 4, because copy passes every
 * current value.
 */
data class Preparation(
    val measure: String? = null,
    val measureCount: Int = 1,
    val portions: Int = measureCount,
    val summary: Summary? = null,
    val values: Values? = null,
    val moreHealthy: Markup? = null,
    val moreVaried: Markup? = null,
    val prepare: Prepare? = null,
    val cooking: ImmutableList<CookingListItem> = persistentListOf(),
    val impression: CookingImpression? = null,
    val videoUrl: String? = null,
    val videoDescription: String? = null
)
