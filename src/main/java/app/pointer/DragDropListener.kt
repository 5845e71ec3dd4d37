/*
 * Routes Android view drag events into a tree of HitPathNode objects rooted at rootNode. onDrag
 * wraps each DragEvent in a TaggedValue and chooses a step by its action. At the start, a
 * traversal reads its verdict from a shared BooleanRef and then notifies dragTargets. Location,
 * enter and exit events are forwarded to the root, and a drop is answered by the root. At the end,
 * a traversal runs and then dragTargets is emptied, so the set carries state from one session's
 * start to its end.
 */
package app.pointer

import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import app.core2.TaggedValue
import kotlin.jvm.internal.Ref

/**
 * Listener used to dispatch drag and drop events.
 */
class DragDropListener : View.OnDragListener, DragDropManager {

    /**
     * The root node of the drag and drop node tree.
     */
    val rootNode = HitPathNode().apply {
        lastEventTime = 0
    }

    /**
     * Nodes taking part in the current drag session; notified when it starts and cleared when it ends.
     */
    val dragTargets = ArraySet<HitPathNode>()

    val dragListener = DragEventRelay(this)

    /**
     * Returns the start traversal's verdict for ACTION_DRAG_STARTED and the root's answer for
     * ACTION_DROP; every other action returns false.
     */
    override fun onDrag(view: View, originalEvent: DragEvent): Boolean {
        val event = TaggedValue(1, originalEvent)
        return when (originalEvent.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val accepted = Ref.BooleanRef()
                val startCallback = DragTraversalCallback(event, rootNode, accepted)
                // The callback is applied to the root by hand because traverseDescendants visits
                // only descendants; if the root is skipped or cancelled, its subtree is not
                // walked.
                if (startCallback(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    rootNode.traverseDescendants(startCallback)
                }
                // Read only after the whole traversal, since any visited node may write to the
                // shared reference.
                val accept = accepted.element

                // Targets are notified after the traversal has run over the tree.
                for (target in dragTargets) {
                    target.dispatchPointerUp(event)
                }
                accept
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.onMoved(event)
                false
            }
            DragEvent.ACTION_DROP -> rootNode.onDrop(event)
            DragEvent.ACTION_DRAG_ENDED -> {
                val endCallback = DragEndedCallback(0, event)
                if (endCallback(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    rootNode.traverseDescendants(endCallback)
                }
                // Emptied after the end traversal so that the next session starts with no targets.
                dragTargets.clear()
                false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.updatePointerHitChain(event)
                false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.cancelPointerChildren(event)
                false
            }
            else -> {
                false
            }
        }
    }

}
