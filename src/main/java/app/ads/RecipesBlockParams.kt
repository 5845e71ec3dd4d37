/*
 * Pairs a recipe block type and title with nullable UI block parameters.
 */
package app.ads

import sylanex.dto.RecipesBlockType
import sylanex.dto.UIBlockParams

data class RecipesBlockParams(
    val blockType: RecipesBlockType,
    val title: String,
    val uiBlockParams: UIBlockParams?
)
