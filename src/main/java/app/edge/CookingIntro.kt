package app.edge

import markup.Markup

/**
 * The preparation block shown before the cooking steps (the recipe's first preparation entry).
 */
data class CookingIntro(
    val title: String,
    val description: Markup,
    val image: String?,
    val advice: Markup?,
    val isMarketing: Boolean,
)
