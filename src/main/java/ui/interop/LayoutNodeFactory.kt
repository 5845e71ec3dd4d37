/*
 * A zero-argument factory that builds a LayoutNodeHolder from its stored context, update block,
 * composition context, saveable state registry and key hash, and returns that holder's layout
 * node.
 */
package ui.interop

import android.content.Context
import android.view.View
import app.core.SaveableStateRegistry
import kotlin.Function0 as ClickCallback
import kotlin.Function1 as UnaryFunction
import app.saveable.CompositionContext
import ui.layout.LayoutNode
import ui.layout.Owner
import kotlin.jvm.internal.Lambda

class LayoutNodeFactory(
    val context: Context,
    val updateBlock: UnaryFunction<View, Unit>,
    val compositionContext: CompositionContext,
    val saveableStateRegistry: SaveableStateRegistry,
    val compositeKeyHash: Int,
    val view: View,
) : ClickCallback<LayoutNode>, Lambda<LayoutNode>(0) {
    override fun invoke(): LayoutNode {
        // The stored view must implement Owner; otherwise the cast throws ClassCastException.
        val viewHolder = LayoutNodeHolder(
            context,
            updateBlock,
            compositionContext,
            saveableStateRegistry,
            compositeKeyHash,
            view as Owner
        )

        return viewHolder.layoutNode
    }
}
