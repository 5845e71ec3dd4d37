/*
 * Finds which semantics nodes are still visible. The remaining region starts as the root's bounds,
 * and collectUncoveredNodes walks the tree depth first, recording each node with the part of its
 * hit box that still intersects that region. After a node's children are done, its bounds are
 * subtracted if containsOpaqueKey reports it opaque, so nodes visited later lose the area it
 * covers. nearestSemanticsNode wraps a layout node as a Cover through its first VideoCover, and
 * shouldSkipNode marks nodes that never occlude.
 */
package semantics

import android.graphics.Region
import android.os.Trace
import collection.IntObjectMapKt
import collection.MutableIntObjectMap
import kotlin.Function1 as UnaryFunction
import ui.geometry.FloatRect
import animation.RegionHolder
import layout.findRootCoordinates
import ui.layout.DelegatingNode
import ui.layout.LayoutNode
import layoutnode.VideoCover
import layoutnode.nearestAncestor
import layoutnode.pop
import modifier.DelegatableNode
import rounding.roundToIntRect
import unit.BoundingRect
import vector.NodeVector

/**
 * A fallback rect, 10 by 10 at the origin, used when a merging node has no placed parent.
 */
val DefaultBounds: FloatRect = FloatRect(0.0f, 0.0f, 10.0f, 10.0f)

/**
 * Throws a NullPointerException when the chain holds no VideoCover; when the node has no
 * semanticsConfiguration, an empty one is used.
 */
fun LayoutNode.nearestSemanticsNode(mergingEnabled: Boolean): Cover {
    // Walks the node chain (kind mask 8) for the first VideoCover, descending into delegates.
    val head = nodes.head
    var videoCover: VideoCover? = null
    if ((head.aggregateChildKindSet and 8) != 0) {
        var node: DelegatableNode? = head
        search@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var current: DelegatableNode? = node
                var stack: NodeVector<DelegatableNode>? = null
                while (current != null) {
                    if (current is VideoCover) {
                        videoCover = current
                        break@search
                    }
                    // A delegating node with exactly one matching delegate is descended into
                    // directly; with two or more, every matching delegate goes on a stack that is
                    // created the first time it is needed, with room for 16.
                    if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                        var delegate: DelegatableNode? = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = NodeVector(arrayOfNulls<DelegatableNode>(16))
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // Reached when the candidate neither matched nor was descended into, so the
                    // next pending node comes off the stack.
                    current = stack.pop()
                }
            }
            // Stops once no later node in the chain has bit 8 in its aggregate set.
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    return Cover(
        videoCover!!.coordinator(),
        mergingEnabled,
        this,
        semanticsConfiguration ?: SemanticsConfiguration()
    )
}

@Suppress("UNCHECKED_CAST")
fun SemanticsOwner.getAllUncoveredSemanticsNodesToIntObjectMap(filter: UnaryFunction<Cover, Boolean>): MutableIntObjectMap<Cover> {
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val root = rootSemanticsNode
        val rootNode = root.layoutNode
        if (rootNode.isPlaced && rootNode.isAttached) {
            val uncoveredSemanticsNodes = MutableIntObjectMap<Cover>(48)
            // Use Region as algorithm to calculate uncovered region.
            val unaccountedSpace = RegionHolder(14).apply {
                val bounds = root.boundsInRoot().roundToIntRect()
                region.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
            }
            // A single scratch RegionHolder is passed to every recursive call.
            unaccountedSpace.collectUncoveredNodes(
                root = root,
                uncoveredSemanticsNodes = uncoveredSemanticsNodes,
                filter = filter,
                currentNode = root,
                tempLocalR = RegionHolder(14)
            )
            return uncoveredSemanticsNodes
        }
        // An unplaced or detached root yields the shared empty map, not a new one.
        return IntObjectMapKt.EmptyIntObjectMap as MutableIntObjectMap<Cover>
    } finally {
        Trace.endSection()
    }
}

/**
 * Results are keyed by node id, except the root, which is stored under -1.
 */
fun RegionHolder.collectUncoveredNodes(
    root: Cover,
    uncoveredSemanticsNodes: MutableIntObjectMap<Cover>,
    filter: UnaryFunction<Cover, Boolean>,
    currentNode: Cover,
    tempLocalR: RegionHolder
) {
    val rootId = root.id
    val currentId = currentNode.id
    val tempRegion = tempLocalR.region
    val nodeCoordinator = currentNode.layoutNode

    // Once the space is used up only the root goes on; nodes that are not placed or not
    // attached are skipped unless mergingEnabled is set.
    if (region.isEmpty && currentId != rootId ||
        (!nodeCoordinator.isPlaced || !nodeCoordinator.isAttached) && !currentNode.mergingEnabled
    ) {
        return
    }

    // Without a VideoCover the layout node's outer bounds are used; with one, a detached
    // coordinator gives an empty box, which never intersects.
    val realNode = currentNode.videoCover()
    val hitBox = if(realNode == null) {
        currentNode.layoutNode.nodes.outerCoordinator.boundsInRoot()
    } else {
        val coordinator = realNode.coordinator()
        val isMergingParent = currentNode.unmergedConfig.props[SemanticsKeys.mergingParentKey] != null
        if (!coordinator.coordinator().isValid) { // The node is detached.
            FloatRect.Zero
        } else if (!isMergingParent) {
            val semanticsCoordinator = coordinator.nearestAncestor(8)
            semanticsCoordinator.findRootCoordinates().localBoundingBoxOf(semanticsCoordinator, true)
        } else {
            coordinator.nearestAncestor(8).boundsInRoot()
        }
    }
    val bounds = hitBox.roundToIntRect()
    tempRegion.set(bounds.left, bounds.top, bounds.right, bounds.bottom)

    val mapId = if (currentId == rootId) -1 else currentId
    // op returns false when the intersection is empty. Example: a remaining region of 0,0,100,100
    // and a box of 120,0,200,50 have no overlap.
    if (!tempRegion.op(region, Region.Op.INTERSECT)) {
        // A merging node is still recorded, with its placed parent's bounds or DefaultBounds; the
        // root is recorded with its empty intersection bounds; any other node is dropped together
        // with its children.
        if (currentNode.mergingEnabled) {
            val parentBounds = currentNode.parent()?.takeIf {
                val coordinator = it.layoutNode
                coordinator != null && coordinator.isPlaced
            }?.boundsInRoot()?:DefaultBounds
            val rect = parentBounds.roundToIntRect()
            uncoveredSemanticsNodes[mapId] = PriceUtils(
                currentNode,
                rect
            )
        } else if (mapId == -1) {
            val rect = tempRegion.bounds.run {
                BoundingRect(left, top, right, bottom)
            }
            uncoveredSemanticsNodes[mapId] = PriceUtils(currentNode, rect)
        }
        return
    }

    // Copied now because the recursive calls below overwrite the shared tempRegion. Example: a
    // remaining region of 0,0,100,100 and a box of 50,50,150,150 record 50,50,100,100.
    val bounds0 = tempRegion.bounds
    val rect = BoundingRect(bounds0.left, bounds0.top, bounds0.right, bounds0.bottom)
    uncoveredSemanticsNodes[mapId] = PriceUtils(currentNode, rect)

    val children = Cover.childrenOf(4, currentNode)
    // Children are visited last to first, and a child for which filter returns true is skipped
    // along with its subtree.
    for (index in children.size - 1 downTo 0) {
        val childNode = children[index]
        if (!filter.invoke(childNode)) {
            collectUncoveredNodes(
                root = root,
                uncoveredSemanticsNodes = uncoveredSemanticsNodes,
                filter = filter,
                currentNode = childNode,
                tempLocalR = tempLocalR
            )
        }
    }

    // The full rounded hit box is removed, not just the clipped part, and only after the children
    // were recorded, so a node never hides its own children.
    if (currentNode.containsOpaqueKey()) {
        region.op(bounds.left, bounds.top, bounds.right, bounds.bottom, Region.Op.DIFFERENCE)
    }
}

fun SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<*>): Any? {
    return props[key]
}

/**
 * A skipped node is never opaque and a node merging its descendants always is; otherwise any key
 * flagged isImportantForAccessibility makes it opaque.
 */
fun Cover.containsOpaqueKey(): Boolean {
    val skipped = shouldSkipNode(this)
    val config = unmergedConfig
    if (skipped) {
        return false
    }
    if (config.isMergingSemanticsOfDescendants) {
        return true
    }
    // Scans the occupied slots of the property map for a key marked isImportantForAccessibility.
    val props = config.props
    val keys = props.keys
    val metadata = props.metadata
    // metadata holds one byte per slot, eight per Long; the final Long is never read.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var i = 0
        while (true) {
            var slot = metadata[i]
            // Words that fail this mask test are passed over without reading their keys.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 for each word before the last scanned one and 7 for that one: with i
                // equal to lastIndex, (0).inv() is -1, and ushr 31 gives 1.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // A byte below 128 marks an occupied slot, whose key sits at index i * 8 + j.
                    if ((slot and 0xffL) < 128L) {
                        val index = (i shl 3) + j
                        if ((keys[index] as SemanticsPropertyKey<*>).isImportantForAccessibility) {
                            return true
                        }
                    }
                    slot = slot shr 8
                }
                if (count != 8) {
                    return false
                }
            }
            if (i == lastIndex) {
                return false
            }
            i++
        }
    }
    return false
}

/**
 * containsOpaqueKey checks this first, so a skipped node never removes area from the remaining
 * region.
 */
fun shouldSkipNode(cover: Cover): Boolean {
    val coordinator = cover.coordinator()
    val semanticsConfiguration = cover.unmergedConfig
    // Skipped when the coordinator reports isValid or either key is present.
    return (coordinator != null && coordinator.isValid) ||
            semanticsConfiguration.props.containsKey(EndlessFeedAnalytics.skipKey) ||
            semanticsConfiguration.props.containsKey(EndlessFeedAnalytics.hiddenKey)
}
