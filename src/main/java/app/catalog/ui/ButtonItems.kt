/*
 * Supplies composable lambdas for a text button: labelFactory draws an icon and a localized label
 * in a row node, both tinted with the theme's accent colour, and a private factory draws a
 * SkeletonBlock. Each lambda is created once, with a fixed integer key, when the object loads. The
 * bodies read change flags passed by the caller and leave their content untouched only when those
 * flags report no change and the composer is skipping.
 */
package app.catalog.ui

import androidx.compose.ui.materializeModifier
import commonresources.CommonDrawables

import app.ui.core.h2_2
import app.ui.core.j2_2
import app.ui.core.k2_2
import app.ui.core.l0_2
import app.ui.core.n2_2
import app.ui.core.n_2
import app.ui.core.v2_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

import storeresources.StoreStrings

import app.ui.components3.StyledText as AppText

import ui2.AppTheme

import androidx.compose.ui.Modifier

object ButtonItems {

    /**
     * The private setter keeps outside code to reading this one lambda instance.
     */
    var labelFactory: Function3<k2_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(-2131905235, false, { scope: k2_2, composer: Composer, changed: Int -> scope.TextButtonPreview(composer, changed) })
        private set

    @Suppress("unused")
    private var buttonFactory: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(-1468844965, false, { composer: Composer, changed: Int -> ButtonIcon(composer, changed) })

    private fun ButtonIcon(composer: Composer, changed: Int) {
        val u = composer as Composer
        // Low bits equal to 2 mean nothing changed; only that pattern, while the composer is
        // skipping, leaves the block out.
        if (((changed and 3) != 2 || !u.skipping)) {
            SkeletonBlock(n2_2.c(n2_2.a, 40f), null, u, 6, 2)
        } else {
            u.skipToGroupEnd()
        }
    }

    // Icon followed by a label, laid out as a row inside the text button.
    private fun k2_2.TextButtonPreview(composer: Composer, changed: Int) {
        var dirty = changed
        // With bits 1 and 2 clear, the caller gave no verdict on the receiver, so it is compared
        // here: 4 if it changed, 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as Composer).changed(this)) 4 else 2)
        }
        val u = composer as Composer
        // Mask 0x13 checks bits 0, 1 and 4, and only 18 lets the row be skipped. Example: changed
        // 16 with a changed receiver gives dirty 20, and 20 and 0x13 is 16, so the row is rebuilt.
        if (((dirty and 0x13) != 18 || !u.skipping)) {
            val fillWidth: l0_2 = n2_2.a
            val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
            val modifier: Modifier = this.b(centerVertically, fillWidth)
            val measurePolicy: j2_2 = h2_2.a(n_2.a, androidx.compose.ui.Alignment.Top, u, 0)
            val compositeKeyHash = u.compoundKeyHash
            val localMap: CompositionLocalMap = u.currentCompositionLocalMap
            val materialized: Modifier = u.materializeModifier(modifier)
            val factory: Function0<Any?> = androidx.compose.ui.node.ComposeUiNode.Constructor
            // A new node is created only while inserting; otherwise the existing one is reused.
            // Everything emitted before endNode becomes its child.
            u.startReusableNode()
            if (u.inserting) {
                u.createNode(factory)
            } else {
                u.useNode()
            }
            j1.j_2.H(u, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            j1.j_2.H(u, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            j1.j_2.w(u, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
            j1.j_2.D(u, x2.g_2.h)
            j1.j_2.H(u, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val iconModifier: Modifier = n2_2.j(h0.c_2.E(v2_2(centerVertically), 12f, 0.0f, 0.0f, 0.0f, 14), 24f)
            val painter: androidx.compose.ui.graphics.painter.Painter = androidx.compose.ui.res.painterResource(CommonDrawables.textButtonIcon())
            val theme = AppTheme
            val themeFlags = AppTheme.flags
            // Icon tint and label colour both come from the same accent colour, read twice from
            // the theme with the same flags.
            val tint = theme.colors(u, themeFlags).accent()
            androidx.compose.foundation.Image(painter, contentDescription = null, modifier = iconModifier, colorFilter = e2.n_2(tint, 5))
            val labelModifier: Modifier = h0.c_2.E(v2_2(centerVertically), 8f, 0.0f, 0.0f, 0.0f, 14)
            val label = androidx.compose.ui.res.stringResource(StoreStrings.textButtonLabel)
            val labelColor = theme.colors(u, themeFlags).accent()
            AppText(labelModifier, label, theme.typography(u, themeFlags).button(), t3.k_2(1), 0, 0, labelColor, 0, false, null, null, u, 0, 0, 1968)
            u.endNode()
        } else {
            u.skipToGroupEnd()
        }
    }
}
