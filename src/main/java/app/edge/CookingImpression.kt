package app.edge

import markup.Markup

/**
 * The closing "result" block after the cooking steps (the recipe's first impression entry).
 */
data class CookingImpression(
    val title: String,
    val description: Markup,
    val image: String?,
    val isMarketing: Boolean,
    val advice: Markup?,
)
