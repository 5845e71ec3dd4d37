/*
 * Holds a main block's type, title and optional UI block parameters.
 */
package app.ads

import sylanex.dto.MainBlockType
import sylanex.dto.UIBlockParams

data class MainBlockParams(
    val blockType: MainBlockType,
    val title: String,
    val uiBlockParams:UIBlockParams?
)
