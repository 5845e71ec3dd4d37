/*
 * Bundles several unrelated one-argument callbacks into one Function1, choosing the behavior by
 * opcode and reading the captured receiver, context and handler slots with casts that depend on
 * that opcode. A caller must pair each opcode with slot values of the matching types, or invoke
 * throws ClassCastException. The branches cover a drag-and-drop hit search that HitPathNode runs,
 * a focus-search visitor, a session deadline update, drawing under a borrowed draw context,
 * deferred IPC request execution, layer property setup, scale-origin selection, grid item
 * filtering and drawing a held view.
 */
package app.pointer

import android.os.IInterface
import android.os.RemoteException
import android.view.View
import async.Launcher
import com.vk.push.common.AppInfo
import com.vk.push.core.ipc.BaseIPCClient
import com.vk.push.core.ipc.IpcRequest
import dragdrop.DragDropEvent
import drawing.PaintScope
import durations.DurationMath
import focus.FocusManager
import focus.FocusTarget
import geometry.Bounds
import graphics.CanvasInterop
import graphics.PivotOrigin
import graphics.ReusableLayerScope
import gridui.GridItem
import gridui.GridState
import keys.ItemKey
import kotlin.jvm.internal.Ref
import layers.RenderLayer
import measure.MeasuredBox
import nodes.DrawNode
import nodes.DrawScopeNode
import nodes.NodeUtils
import nodes.TraversableNode
import nodes.TraversalAction
import nodes.TreeNode
import offsets.OffsetMath
import paint.PaintSource
import platform.HostView
import rects.RectFactory
import runtime.StateHolder
import session.DeadlineUpdate
import session.SessionConfig
import session.SessionController
import session.SessionJob
import session.SessionTimer
import sizes.SizeMath
import transition.EnterSpec
import transition.ExitSpec
import transition.SizeSpec
import transition.VisibilityPhase
import viewinterop.ViewHolder

/**
 * The slots are stored untyped, and only the opcode gives them meaning. For example, opcode 0
 * treats receiver as a Ref.ObjectRef result slot, context as the searching HitPathNode and handler
 * as the DragDropEvent.
 */
class BranchLambda(
    @JvmField val receiver: Any?,
    @JvmField val context: Any?,
    @JvmField val handler: Any?,
    @JvmField val opcode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the focus-search visitor for opcode 1: it skips the starting target, fails at the
     * root and otherwise lets onFound decide the result.
     */
    constructor(target: FocusTarget, owner: FocusManager, onFound: (FocusTarget) -> Boolean) : this(target, owner, onFound, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
when (opcode) {
0 -> {
val hitPathNode = arg as TraversableNode
val node = hitPathNode as HitPathNode
val ih = (NodeUtils.requireOwner(context as HitPathNode) as HostView).getDragAndDropManager() as DragDropManager
// A node matches only if the owner's drag-and-drop manager lists it as interested and the event
// check on it succeeds. The match is written into the shared Ref and traversal is cancelled, so
// the first match in traversal order wins.
return if (ih.interestedNodes.contains(node) && com.bumptech.glide.c_2.L(node, com.bumptech.glide.d_2.g0(handler as DragDropEvent))) {
(receiver as Ref.ObjectRef<Any?>).element = hitPathNode
TraversalAction.CancelTraversal
} else {
TraversalAction.ContinueTraversal
}
}
1 -> {
val target = arg as FocusTarget
// Returning false for the starting target lets the search move past it. Reaching the root means no
// other target was accepted first, and that is treated as an error.
return if (target == receiver) false
else if (target == (context as FocusManager).rootTarget) throw IllegalStateException(
"Focus search landed at the root."
)
else (handler as (FocusTarget) -> Boolean).invoke(target)
}
2 -> {
val consumer = receiver as SessionTimer
val current = consumer.deadline()
val value = context as SessionConfig
// The stored deadline is swapped for what DeadlineUpdate derives from it only when the current
// deadline compares below the configured timeout.
if (DurationMath.compare(current, value.timeout) < 0) {
val timeout = value.timeout
val ref = consumer.deadlineRef
val update = DeadlineUpdate(timeout)
// Retries the swap until the stored value is replaced.
update@ while (true) {
val old = ref.get()
val next = update.invoke(old)
// The inner loop retries compareAndSet with the same next value while the reference still holds
// old. Once another thread changes the reference, the outer loop recomputes next from the fresh
// value.
do {
if (ref.compareAndSet(old, next)) {
break@update
}
} while (ref.get() === old)
}
}
// The session job is launched whether or not the deadline changed.
Launcher.launch(consumer,
null,
null,
SessionJob(handler as SessionController, null, 1),
3)
return Unit
}
3 -> {
// Draws the node with the draw context of the given scope and restores the node's own context afterwards.
val window = arg as PaintScope
val drawNode = receiver as DrawScopeNode
val old = drawNode.currentDrawNode
drawNode.currentDrawNode = context as DrawNode
try {
val oldNewCsp = window.drawContext().getDensity()
val oldNewWindow = window.drawContext().getLayoutDirection()
val oldNewCens = window.drawContext().getCanvas()
val oldNewScope = window.drawContext().getSize()
val oldRenderNode = window.drawContext().layer as RenderLayer
val function = handler as (Any?) -> Any?
val newNewCsp = drawNode.drawContext().getDensity()
val newNewWindow = drawNode.drawContext().getLayoutDirection()
val newNewCens = drawNode.drawContext().getCanvas()
val newNewScope = drawNode.drawContext().getSize()
val newRenderNode = drawNode.drawContext().layer as RenderLayer
// The node's draw context takes the scope's density, direction, canvas, size and layer, so the
// handler draws onto the caller's canvas. The node's own values were read first so they can be put
// back.
drawNode.drawContext().apply {
setDensity(oldNewCsp)
setLayoutDirection(oldNewWindow)
setCanvas(oldNewCens)
setSize(oldNewScope)
layer = oldRenderNode
}
// Saving and restoring the scope's canvas around the handler keeps any transform or clip the
// handler makes from reaching the caller.
oldNewCens.save()
try {
function.invoke(drawNode)
} finally {
oldNewCens.restore()
drawNode.drawContext().apply {
setDensity(newNewCsp)
setLayoutDirection(newNewWindow)
setCanvas(newNewCens)
setSize(newNewScope)
layer = newRenderNode
}
}
} finally {
// The outer finally restores currentDrawNode even if swapping the context throws.
drawNode.currentDrawNode = old
}
return Unit
}
4 -> {

val request = arg as IpcRequest
val client  = receiver as BaseIPCClient

client.logger.info(
    "Executing pending request as connection is alive now"
)
try {
    // A RemoteException is logged and passed to the request through onError rather than
    // propagated. Any other exception still escapes.
    request.execute(context as IInterface, handler as AppInfo)
} catch (exception: RemoteException) {
    client.logger.error("Could not execute request", exception)
    request.onError(exception)
}
return Unit

}
5 -> {

val source = receiver as PaintSource
val intrinsicMeasurable = handler as SizeSpec
// Wraps the paint source, the context value and the size spec into a MeasuredBox; arg is not used.
return MeasuredBox(source, context, intrinsicMeasurable)

}
6 -> {
val inputImpl = arg as ReusableLayerScope
val scaleLens = context as StateHolder?
val layerLens = receiver as StateHolder?
val alpha = if (layerLens != null) (layerLens.value as Number).toFloat() else 1.0f
inputImpl.setAlpha(alpha)
inputImpl.setScaleX(if (scaleLens != null) (scaleLens.value as Number).toFloat() else 1.0f)
inputImpl.setScaleY(if (scaleLens != null) (scaleLens.value as Number).toFloat() else 1.0f)
val originLens = handler as StateHolder?
inputImpl.setTransformOrigin(if (originLens != null) (originLens.value as PivotOrigin).packed else PivotOrigin.DEFAULT)
return Unit
}
7 -> {
// Picks the scale origin of the enter or exit spec depending on the visibility phase.
val phase = arg as VisibilityPhase
val g = context as EnterSpec
val h = handler as ExitSpec
// Ordinal 0 prefers the enter spec's scale origin and falls back to the exit spec's, and ordinal 2
// does the reverse. Ordinal 1 uses the receiver origin as given, and any other ordinal throws.
val ordinal = phase.ordinal
var origin: PivotOrigin? = null
if (ordinal != 0) {
if (ordinal != 1) {
if (ordinal != 2) {
throw kotlin.NoWhenBranchMatchedException()
}
val exitScale = h.data.scale
if (exitScale != null) {
origin = PivotOrigin(exitScale.origin)
} else {
val enterScale = g.data.scale
if (enterScale != null) {
origin = PivotOrigin(enterScale.origin)
}
}
} else {
origin = receiver as PivotOrigin?
}
} else {
val enterScale = g.data.scale
if (enterScale != null) {
origin = PivotOrigin(enterScale.origin)
} else {
val exitScale = h.data.scale
if (exitScale != null) {
origin = PivotOrigin(exitScale.origin)
}
}
}
// When no origin is found the default origin is returned, so the result is never null.
return PivotOrigin(origin?.packed ?: PivotOrigin.DEFAULT)
}
8 -> {

val e = arg as GridItem
val key = e.offset()
// The packed offset is split into its high 32 bits and its low 32 bits. For example,
// 0x0000000A00000014 gives 10 and 20, which are packed again to build the item's bounds.
val m = (key shr 32).toInt()
val localId = (key and 0xffffffffL).toInt()
val bounds = RectFactory.fromOffsetAndSize(OffsetMath.pack(m, localId), SizeMath.toSize(e.size()))
val state = receiver as GridState
// An item passes only if the bounds filter accepts it against the given bounds, its key id is in
// the visible set and the handler returns true. Because && short-circuits, the handler is not
// called for items that fail the first two checks.
return (state.boundsFilter.invoke(
    context as Bounds,
    bounds
) as Boolean) && state.visibleIds.contains((e.key as ItemKey).id) && ((handler as (Any?) -> Any?).invoke(e) as Boolean)

}
else -> {
val drawScope = arg as PaintScope
val layoutCanvasWriter = receiver as ViewHolder
val scope = context as TreeNode
val canvas = handler as ViewHolder
val m = drawScope.drawContext().getCanvas()
// A GONE view is skipped. Otherwise isDrawing is set before the draw and cleared after it.
if (layoutCanvasWriter.view.visibility != View.GONE) {
layoutCanvasWriter.isDrawing = true
val androidPointerIconType = scope.owner
val canvasHolder = if (androidPointerIconType is HostView) {
androidPointerIconType
} else {
null
}
// The held view is drawn only when the tree node's owner is a HostView. It draws onto the native
// canvas taken from the scope's canvas.
if (canvasHolder != null) {
val nativeCanvas = CanvasInterop.nativeCanvas(m)
canvasHolder.getAndroidViewsHandler()
canvas.draw(nativeCanvas)
}
layoutCanvasWriter.isDrawing = false
}
return Unit
}
}
}
}
