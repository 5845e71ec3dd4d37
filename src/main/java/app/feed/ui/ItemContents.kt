/*
 * Draws a loading skeleton for one lazy-list item. It builds a column layout node by hand and
 * fills it with a fixed-size rounded block and a blank text line, both painted in the palette's
 * placeholder color. The public lambda instance and item both route into the private itemBody
 * extension. itemBody either emits the node or skips the whole group when the composer allows it.
 */
package app.feed.ui

import app.combinators.Alignment
import app.combinators.ComposedModifiers
import androidx.compose.ui.Modifier
import app.compose.ui.ButtonSurface
import androidx.compose.runtime.Composer
import app.core.ComposerKt
import app.draw.ClipModifiers
import app.lambdas.IndexedLambda
import app.ui.lazy.LazyItemScope
import app.node.NodeUpdaters
import app.palette.ColorPalette
import app.placeholder.Placeholders
import androidx.compose.runtime.internal.ComposableLambda
import app.shape.RoundedShapes
import app.ui.components3.StyledTextKt
import app.ui.core.ColumnLayout
import app.ui.core.ModifierPadding
import app.ui.core.SizeModifiers
import app.ui.core.TextStyleDefaults
import ui2.AppTheme
import com.google.android.gms.internal.measurement.k5_2

/**
 * Loading skeleton for a list item: a rounded block above an empty text line.
 */
object ItemContents {
    /**
     * Composable lambda handed to the lazy list. The body it runs is supplied by
     * IndexedLambda(26).
     */
    val itemContent: Function3<LazyItemScope, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(-447707160, false, IndexedLambda(26))

    @JvmStatic
    fun item(receiver: LazyItemScope, composer: Composer, changed: Int): Unit =
        receiver.itemBody(composer, changed)

    private fun LazyItemScope.itemBody(composer: Composer, changed: Int): Unit {
        // Skipping is possible only when changed masked with 0x11 is exactly 16. For changed = 16
        // the test gives false and the group may be skipped; changed = 17 or 0 gives true, so the
        // body always runs.
        val shouldRun = (changed and 0x11) != 16
        val composerImpl = composer as Composer
        if ((shouldRun || !composerImpl.skipping)) {
            val measurePolicy = ColumnLayout.measurePolicy(TextStyleDefaults.top, Alignment.start, composerImpl, 0)
            val keyHash = composerImpl.compoundKey.hashCode()
            val locals = composerImpl.currentLocals()
            val base = Modifier.Companion
            val materialized = ComposedModifiers.materialize(composerImpl, base)
            val factory = NodeUpdaters.nodeFactory
            // The node is created on the first insertion and reused on later compositions. The
            // setters that follow write onto whichever node is current, so they must come after
            // this choice.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposerKt.setNodeValue(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
            ComposerKt.setNodeValue(composerImpl, locals, NodeUpdaters.setLocals)
            ComposerKt.setKeyHash(composerImpl, keyHash, NodeUpdaters.setCompositeKeyHash)
            ComposerKt.initNode(composerImpl, NodeUpdaters.onDeactivated)
            ComposerKt.setNodeValue(composerImpl, materialized, NodeUpdaters.setModifier)
            // The block is 146 high and 260 wide. The same 16 radius is used for the clip and for
            // the placeholder shape, so the painted area matches the clipped outline.
            val blockSize = SizeModifiers.width(SizeModifiers.height(base, 146f), 260f)
            val cornerRadius = 16f
            val clipped = ClipModifiers.clip(blockSize, RoundedShapes.rounded(cornerRadius))
            val shape = RoundedShapes.rounded(cornerRadius)
            val palette = ColorPalette
            ButtonSurface.render(
                Placeholders.placeholder(clipped, shape, k5_2.Q(palette.placeholderColor()), 50),
                0L, null, 0f, null, null, composerImpl, 0, 62,
            )
            // The empty string still gives the line the height of the theme's body style, so the
            // 226-wide placeholder shows as a single text-sized bar.
            StyledTextKt.styledText(
                Placeholders.placeholder(
                    ModifierPadding.padding(SizeModifiers.width(base, 226f), 0f, 12f, 0f, 0f, 13),
                    null,
                    k5_2.Q(palette.placeholderColor()),
                    54,
                ),
                "",
                AppTheme.resolve(composerImpl, AppTheme.local).bodyStyle(),
                null, 0, 0, 0L, 0, false, null, null, composerImpl, 48, 0, 2040,
            )
            // Closes the group opened for the column node; it must pair with startReusableNode
            // above, or later emissions would nest under this column.
            composerImpl.endGroup(true)
        } else {
            // Keeps the node emitted by the previous composition and jumps past this group.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
