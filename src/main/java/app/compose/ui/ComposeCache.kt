/*
 * Holds two composable lambdas, each built once in this object, that are used for preview
 * rendering. The first takes a BoxScope and is returned by getPrimaryCache; it calls
 * skipToGroupEnd or returns without emitting anything. The second renders
 * CardPreviews.ClickableCard with null and zero arguments unless it can skip.
 */
package app.compose.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import app.core.SlotComposer
import app.layout.BoxScope

object ComposeCache {
    private var primaryCache: (BoxScope, Composer, Int) -> Unit =
        ComposableLambda(
            { scope: BoxScope, composer: Composer, changed: Int -> renderPreviewWithScope(scope, composer, changed) },
            false,
            775710386,
        )

    private var secondaryCache: (Composer, Int) -> Unit =
        ComposableLambda(
            { composer: Composer, changed: Int -> renderPreview(composer, changed) },
            false,
            -1414825328,
        )

    fun getPrimaryCache(): (BoxScope, Composer, Int) -> Unit {
        return primaryCache
    }

    private fun renderPreviewWithScope(scope: BoxScope, composer: Composer, changed: Int) {
        // Masking with 0x11 keeps bits 0 and 4. A result of 16 with a skipping composer skips the
        // group, so changed = 16 skips while changed = 17 does not.
        val shouldRender = (changed and 0x11) != 16
        val slotComposer = composer as SlotComposer
        if (!(shouldRender || !slotComposer.skipping)) {
            slotComposer.skipToGroupEnd()
        }
    }

    private fun renderPreview(composer: Composer, changed: Int) {
        // Masking with 3 keeps bits 0 and 1. A masked value of 2 with a skipping composer skips
        // the group; any other value renders the preview card.
        val shouldRender = (changed and 3) != 2
        val slotComposer = composer as SlotComposer
        if ((shouldRender || !slotComposer.skipping)) {
            CardPreviews.ClickableCard(null, null, 0L, null, 0.0f, false, null, null, slotComposer, 0, 255)
        } else {
            slotComposer.skipToGroupEnd()
        }
    }
}
