/*
 * Two visibility flags for a card's author block and subtitle, plus its label type.
 */
package app.ads

data class MaterialCardConfig(
    val authorBlock:Boolean,
    val subtitle:Boolean,
    val labelType:ContentTagType
)
