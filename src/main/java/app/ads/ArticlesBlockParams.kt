/*
 * Groups an article block's type, title and optional UI block parameters.
 */
package app.ads

import sylanex.dto.ArticlesBlockType
import sylanex.dto.UIBlockParams

data class ArticlesBlockParams(
    val blockType: ArticlesBlockType,
    val title: String,
    val uiBlockParams: UIBlockParams?
)
