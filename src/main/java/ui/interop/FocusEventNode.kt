/*
 * Delegates to a focus target node and, whenever observed reads change, reads the current
 * LocalFocusHandle. While the node is focused it releases the handle it held, acquires the new one
 * and keeps it.
 */
package ui.interop

import kotlin.jvm.internal.Ref
import ui.focus.FocusHandle
import ui.focus.FocusTargetNode
import ui.focus.LocalFocusHandle
import ui.layout.DelegatingNode
import ui.layout.FieldRule
import ui.layout.ObserverNode
import ui.layout.currentValueOf
import ui.layout.observeReads

class FocusEventNode : DelegatingNode(), FieldRule, ObserverNode {
    val focusHandler = delegate(FocusTargetNode(onFocusStateChange = this::onFocusStateChange))
    var currentHandle: FocusHandle? = null

    override fun onObservedReadsChanged() {
        val observedHandle = Ref.ObjectRef<FocusHandle?>()
        observeReads { observedHandle.element = currentValueOf(LocalFocusHandle) }
        val handle = observedHandle.element
        // Swap the held handle only while the node is focused
        if (focusHandler.focusState().isFocused()) {
            // Release runs before acquire, so an unchanged handle is released and then acquired
            // again.
            currentHandle?.release()
            handle?.acquire()
            currentHandle = handle
        }
    }
}
