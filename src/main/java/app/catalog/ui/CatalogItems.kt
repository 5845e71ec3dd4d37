/*
 * Provides two composable lambdas for catalog content. One opens a layout node, whose measure
 * policy comes from t_2.d with TopStart, and runs CatalogLoader inside it; the other emits an
 * empty Spacer. Both are created once with fixed keys and skip drawing when their flags show no
 * change while the composer is skipping.
 */
package app.catalog.ui

import androidx.compose.ui.materializeModifier
import app.ui.core.t_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

import app.compose.runtime.o0_2

import androidx.compose.ui.Modifier

object CatalogItems {

    var itemFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(1545911189, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CatalogItemImpl(composer, changed) })
        private set

    var placeholderFactory: Function3<k0.k_2, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(-2144805447, false, { scope: k0.k_2, composer: Composer, changed: Int -> scope.CatalogItemPlaceholderImpl(composer, changed) })
        private set

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CatalogItemImpl(composer: Composer, changed: Int) {
        val u = composer as Composer
        // As with the other item bodies, only flags equal to 16 under mask 0x11 allow the skip.
        if (((changed and 0x11) != 16 || !u.skipping)) {
            val modifier: Modifier = h0.c_2.E(Modifier, 0.0f, 32f, 0.0f, 0.0f, 13)
            val measurePolicy: o0_2 = t_2.d(androidx.compose.ui.Alignment.TopStart, false)
            val compositeKeyHash = u.compoundKeyHash
            val localMap: CompositionLocalMap = u.currentCompositionLocalMap
            val materialized: Modifier = u.materializeModifier(modifier)
            val factory: Function0<Any?> = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Layout node: created on first composition, reused afterwards.
            u.startReusableNode()
            if (u.inserting) {
                u.createNode(factory)
            } else {
                u.useNode()
            }
            // Measure policy, composition locals, key hash and modifier are applied to the node
            // before CatalogLoader runs, so its output is emitted inside this node.
            j1.j_2.H(u, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            j1.j_2.H(u, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            j1.j_2.w(u, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
            j1.j_2.D(u, x2.g_2.h)
            j1.j_2.H(u, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Flags 0 forward no change information to CatalogLoader.
            CatalogLoader(u, 0)
            // endNode closes the node opened by startReusableNode, so the two must stay paired on
            // this path.
            u.endNode()
        } else {
            u.skipToGroupEnd()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CatalogItemPlaceholderImpl(composer: Composer, changed: Int) {
        val u = composer as Composer
        if (((changed and 0x11) != 16 || !u.skipping)) {
            androidx.compose.foundation.layout.Spacer(Modifier)
        } else {
            u.skipToGroupEnd()
        }
    }
}
