/*
 * Writes a value into one property of the view holder found for a layout node, with index choosing
 * the property: update block, release block, modifier, density, lifecycle owner, saved state owner
 * or layout direction. The companion holds one instance for each index from 0 to 6.
 */
package ui.interop

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.Modifier
import kotlin.Function2 as BinaryFunction
import kotlin.Function1 as UnaryFunction
import androidx.savedstate.SavedStateRegistryOwner
import ui.layout.LayoutNode
import ui.unit.Density
import ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class ViewPropertySetter(arity: Int, val index: Int) : BinaryFunction<Any?, Any?, Unit>, Lambda<Unit>(arity) {
    override fun invoke(node: Any?, value: Any?) {
        // Any index above 5 falls through to the layout direction branch.
        when (index) {
            0 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                // Null is accepted; a non-null value is cast unchecked, so a function of another
                // type is not caught here.
                @Suppress("UNCHECKED_CAST")
                holder.setUpdateBlock(value as UnaryFunction<View, Unit>?)
            }
            1 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                @Suppress("UNCHECKED_CAST")
                holder.setReleaseBlock(value as UnaryFunction<View, Unit>?)
            }
            2 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                holder.setModifier(value as Modifier)
            }
            3 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                holder.setDensity(value as Density)
            }
            4 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                holder.setLifecycleOwner(value as LifecycleOwner)
            }
            5 -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                holder.setSavedStateRegistryOwner(value as SavedStateRegistryOwner)
            }
            else -> {
                val holder = ViewHolderLookup.findViewFor(node as LayoutNode)
                // Maps the layout direction onto the Android view constants
                val direction = when ((value as LayoutDirection).ordinal) {
                    0 -> View.LAYOUT_DIRECTION_LTR
                    1 -> View.LAYOUT_DIRECTION_RTL
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }
                holder.setLayoutDirection(direction)
            }
        }
    }

    companion object {
        /**
         * Arity 2 matches the two-parameter invoke.
         */
        val updateBlockSetter = ViewPropertySetter(2, 0)
        val releaseBlockSetter = ViewPropertySetter(2, 1)
        val modifierSetter = ViewPropertySetter(2, 2)
        val densitySetter = ViewPropertySetter(2, 3)
        val lifecycleOwnerSetter = ViewPropertySetter(2, 4)
        val savedStateOwnerSetter = ViewPropertySetter(2, 5)
        val layoutDirectionSetter = ViewPropertySetter(2, 6)
    }
}
