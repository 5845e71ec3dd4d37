/*
 * Calls layoutContent with the composer it receives and with owner, content and forceRecompose
 * fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.runtime

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ParamUpdater(
    private val owner: Modifier,
    private val content: (Any?, Any?) -> Any?,
    private val changed: Int,
    private val forceRecompose: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed is ORed with 1 before updateChangedFlags, so 4 becomes 5.
        layoutContent(owner, content, composer, updateChangedFlags(changed or 0x1), forceRecompose)
        return Unit
    }
}
