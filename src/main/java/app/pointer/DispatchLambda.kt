/*
 * Packs many small single-argument callbacks into one Function1, choosing the behavior by opcode
 * and casting the single captured data value to whatever that branch needs. The branches include
 * tree-traversal helpers that clear hit links or collect alignment lines, and layer property
 * setup. Others are cancellation and completion hooks for futures, channels, continuations and
 * stores, and lookups such as service resolution and file store creation. Opcode and data must
 * agree, since each branch casts data unchecked and a mismatch surfaces as ClassCastException.
 * Branches that only act return Unit, while predicates and factories return their value.
 */
package app.pointer

import alignment.AlignmentKey
import android.adservices.measurement.MeasurementManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import async.Cancellable
import async.PendingContinuation
import bytes.ByteArrays
import cache.CacheJournal
import channels.BufferedChannel
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource
import completion.CompletionNotifier
import completion.CompletionScope
import completion.ListenerEntry
import datastore.FailedMessage
import datastore.FileStore
import datastore.StoreConnection
import datastore.StoreWriter
import drawctx.PaintContext
import drawing.PaintScope
import drawstate.DrawStateUtils
import editing.EditCommand
import editing.EditSession
import effects.DeferredCall
import effects.ShadowSpec
import frames.FrameWaiter
import futures.ListenableTask
import graphics.LayerModifier
import graphics.ReusableLayerScope
import layers.RenderLayer
import links.LinkHandler
import measurement.MeasurementClient
import nodes.AlignmentLines
import nodes.AlignmentsOwner
import nodes.NodeCoordinator
import nodes.NodeUtils
import nodes.TraversalAction
import pushclient.MasterServiceClient
import retry.RetryCallback
import semantics.SemanticsElement
import semantics.SemanticsReceiver
import semantics.SemanticsWriter
import session.SessionController
import state.FloatSupplier
import storage.FileStoreFactory
import transforms.ContextTransform
import viewcompat.ViewCompatState
import viewcompat.ViewNames
import java.io.File

class DispatchLambda(
    @JvmField val opcode: Int,
    @JvmField val data: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Creates the opcode 20 callback. Only the error is stored; the notifier argument is not kept.
     */
    constructor(notifier: CompletionNotifier, error: Throwable) : this(20, error)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (opcode) {
            0 -> {
                val node = arg as HitPathNode
                // Detached nodes and their subtrees are skipped; onDetach already clears their hit
                // links.
                if (!node.getNode().isAttached()) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal
                }
                val sibling = node.hitSibling
                if (sibling != null) {
                    // The hit sibling is not reached by the descendant traversal, so it is visited
                    // explicitly with a fresh lambda over the same data. Its descendants are
                    // visited only when the visit returns ContinueTraversal.
                    val dispatchLambda = DispatchLambda(0, data)
                    if (dispatchLambda.invoke(sibling) == TraversalAction.ContinueTraversal) {
                        NodeUtils.traverseDescendants(sibling, dispatchLambda)
                    }
                }
                // After the sibling chain is handled, both links are dropped, so a traversal with
                // this lambda resets every attached HitPathNode it reaches.
                node.hitSibling = null
                node.hitChild = null
                return TraversalAction.ContinueTraversal
            }
            1 -> {
                val entry = arg as Map.Entry<*, *>
                val boxLens = data as Collection<Any?>
                val view = entry.value as View
                @Suppress("UNUSED_VARIABLE")
                val registry = ViewCompatState.registry
                // Keeps a map entry only if the name of its view is in the given collection.
                return boxLens.contains(
                    ViewNames.nameOf(view),
                )
            }
            2 -> {
                val continuation = data as PendingContinuation<Unit>
                val value = Unit
                // Resuming only while the continuation is active skips one that is already
                // cancelled or completed. The branch returns Unit either way.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(value))
                }
                return value
            }
            3 -> {
                // Applies the shadow parameters to the layer, converting the elevation with the scope's density.
                val inputImpl = arg as ReusableLayerScope
                val stateLens = data as ShadowSpec
                val a1 = stateLens.elevation
                // Elevation is scaled by the layer scope's density; for example, elevation 4 at
                // density 2.5 gives 10.
                inputImpl.setShadowElevation(inputImpl.getDensity() * a1)
                inputImpl.setShape(stateLens.shape)
                inputImpl.setClip(stateLens.clip)
                inputImpl.setAmbientShadowColor(stateLens.ambientColor)
                inputImpl.setSpotShadowColor(stateLens.spotColor)
                return Unit
            }
            4 -> {
                val future = data as ListenableTask
                future.cancel(false)
                return Unit
            }
            5 -> {
                val sessionId = data as SessionController

                // State and pending work change together under the controller's lock. Code that
                // holds the same lock never sees state 5 with work still pending.
                synchronized(sessionId.lock) {
                    sessionId.state = 5
                    sessionId.pendingWork = null
                }
                return Unit
            }
            6 -> {
                val job = data as Cancellable

                job.cancel(null)

                return Unit
            }
            7 -> {
                // Copies the modifier's layer properties into the layer scope, marking changed fields.
                val inputImpl = arg as ReusableLayerScope
                val layerLens = data as LayerModifier
                inputImpl.setScaleX(layerLens.scaleX)
                inputImpl.setScaleY(layerLens.scaleY)
                inputImpl.setAlpha(layerLens.alpha)
                // Translation, X rotation and the render effect are reset to zero or null every
                // time, whatever values they held before.
                inputImpl.setTranslationX(0f)
                inputImpl.setTranslationY(0f)
                inputImpl.setShadowElevation(layerLens.shadowElevation)
                inputImpl.setRotationX(0f)
                val rotationY = layerLens.rotationY
                // Y rotation, Z rotation and compositing strategy are assigned to fields directly.
                // Each sets its own bit in mutatedFields only when its value actually changes.
                if (inputImpl.rotationY != rotationY) {
                    inputImpl.mutatedFields = inputImpl.mutatedFields or 1024
                    inputImpl.rotationY = rotationY
                }
                val rotationZ = layerLens.rotationZ
                if (inputImpl.rotationZ != rotationZ) {
                    inputImpl.mutatedFields = inputImpl.mutatedFields or 2048
                    inputImpl.rotationZ = rotationZ
                }
                inputImpl.setTransformOrigin(layerLens.transformOrigin)
                inputImpl.setShape(layerLens.shape)
                inputImpl.setClip(layerLens.clip)
                inputImpl.setRenderEffect(null)
                inputImpl.setAmbientShadowColor(layerLens.ambientShadowColor)
                inputImpl.setSpotShadowColor(layerLens.spotShadowColor)
                val compositingStrategy = layerLens.compositingStrategy
                if (inputImpl.compositingStrategy != compositingStrategy) {
                    inputImpl.mutatedFields = inputImpl.mutatedFields or 524288
                    inputImpl.compositingStrategy = compositingStrategy
                }
                return Unit
            }
            8 -> {
                val ex = arg as Throwable?

                if (ex != null) {
                    // The signal is cancelled only when a throwable is passed in; a null argument
                    // leaves it untouched.
                    val signal = data as CancellationSignal
                    signal.cancel()
                }

                return Unit
            }
            9 -> {
                val action = arg as SemanticsReceiver

                val host = data as SemanticsElement

                SemanticsWriter.write(action, host.value)

                return Unit
            }
            10 -> {
                val target = arg as MutableList<Any?>
                val source = data as FloatSupplier
                // Appends the supplier's current float to the list and then returns true.
                target.add(source.invoke() as Float)

                return true
            }
            11 -> {
                val callback = data as RetryCallback

                callback.complete()

                return Unit
            }
            12 -> {
                val task = data as CacheJournal
                @Suppress("UNUSED_VARIABLE")
                val empty = ByteArrays.EMPTY
                // Only sets the journal's error flag; nothing is written or thrown here.
                task.hasErrors = true
                return Unit
            }
            13 -> {
                val string = arg as String
                val middleware = data as MasterServiceClient

                val action = "com.vk.push.MASTER_SERVICE"
                // The intent names the package given in arg, so only a service in that package can
                // resolve for the master-service action.
                val intent = Intent(action).setPackage(string)
                val flags = 128
                val packageManager = middleware.context.getPackageManager()
                val resolveServiceResult = packageManager.resolveService(intent, flags)

                // When resolution fails, the failure is logged and null is returned. Otherwise the
                // component is built from the package name and the resolved service's class name.
                val out = if (resolveServiceResult == null) {
                    middleware.logger.error(
                        "Unable to resolve service in ${string} by action ${action}"
                    )
                    null
                } else {
                    val serviceInfo = resolveServiceResult.serviceInfo
                    val serviceName = serviceInfo.name
                    ComponentName(string, serviceName)
                }

                return out as Any?
            }
            14 -> {
                val task = arg as PaintScope
                val context = data as RenderLayer

                val placeholder = context.clipPath

                // The clip path is applied only when clipping is enabled, an outline exists and a
                // path is present. Otherwise the layer draws without it.
                if (context.clipEnabled && context.hasOutline && placeholder != null) {
                    val child = task.drawContext()
                    val scope = child.getSize()
                    // The canvas is saved before clipping. In finally, DrawStateUtils.restore gets
                    // the context and the size read before drawing, so this runs even if drawInto
                    // throws.
                    child.getCanvas().save()
                    try {
                        val node = (child.transform as ContextTransform).context as PaintContext
                        node.getCanvas().clipPath(placeholder)
                        context.drawInto(task)
                    } finally {
                        DrawStateUtils.restore(child, scope)
                    }
                } else {
                    context.drawInto(task)
                }

                return Unit
            }
            15 -> {
                val cancellationThrowable = arg as Throwable?
                val resourceFlow = data as StoreWriter
                val crossCancellationJob = resourceFlow.connection

                // A failure is published to the writer's queue as a FailedMessage before the
                // connection is handled.
                if (cancellationThrowable != null) {
                    val finalResult = FailedMessage(cancellationThrowable)
                    resourceFlow.queue.publish(finalResult)
                }
                // The connection is closed only if its value was already initialized, so this
                // branch never creates a connection just to close it.
                if (crossCancellationJob.isInitialized()) {
                    val finalCollectedResult = crossCancellationJob.value as StoreConnection
                    finalCollectedResult.close()
                }

                return Unit
            }
            16 -> {
                val file = arg as File
                val cont = data as FileStoreFactory

                val disp = cont.serializer
                // Builds a file store for the given file, using the factory's serializer.
                return FileStore(disp, file)
            }
            17 -> {
                val e = arg as EditCommand
                val builder = data as EditSession
                // The command is applied to the session before the optional onCommand listener
                // receives it, so the listener sees the session after the change.
                builder.applyCommand(e)

                val worker = builder.onCommand
                if (worker != null) {
                    worker.invoke(e)
                }
                return Unit
            }
            18 -> {
                val url = arg as String
                val sharedTextViewModel = data as LinkHandler
                // Opens the URL with a view intent from the current activity. With no current
                // activity nothing happens, and any exception from startActivity, such as no
                // activity able to handle the URL, is swallowed.
                try {
                    val activity = sharedTextViewModel.activityTracker.currentActivity()
                    activity?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)
                        )
                    )
                } catch (_: Exception) {
                }

                return Unit
            }
            19 -> {
                val context = data as Context
                // Wraps the platform measurement manager for the given context in a
                // MeasurementClient.
                val manager = MeasurementManager.get(context)

                return MeasurementClient(manager)
            }
            20 -> {
                val completion = arg as ListenerEntry
                val resultTask = completion.executor
                val callback = data as Throwable

                // The listener is not notified directly: a DeferredCall carrying the entry and the
                // error is handed to the entry's executor.
                CompletionNotifier.execute(
                    resultTask,
                    DeferredCall(6, completion, callback),
                )
                return Unit
            }
            21 -> {
                val scope = arg as CompletionScope
                val throwable = data as IllegalStateException

                scope.fail(throwable)

                return Unit
            }
            22 -> {
                val throwable = arg as Throwable?

                val frameWaiter = data as FrameWaiter

                // Cancels any waiting frame continuation with the completion cause and clears the
                // slot, so a later completion finds nothing to cancel.
                val continuation = frameWaiter.continuation
                continuation?.cancel(
                    throwable
                )

                frameWaiter.continuation = null

                return Unit
            }
            23 -> {
                val info = arg as PackageInfo
                val remoteDataSource = data as DeviceIdRemoteDataSource

                return remoteDataSource.hasProvider(info)
            }
            24 -> {
                val channel = data as BufferedChannel

                // Closes the channel without a cause.
                channel.close(null)

                return Unit
            }
            25 -> {
                // When the element is the object itself, a placeholder is returned instead of
                // calling its toString, so printing does not recurse into itself.
                return if (arg === data) "(this)" else arg.toString()
            }
            26 -> {
                return if (arg === data) "(this)" else arg.toString()
            }
            27 -> {
                return if (arg === data) "(this)" else arg.toString()
            }
            else -> {
                // Adds the owner's alignment lines, then those of every coordinator up to the target owner.
                val mutation = arg as AlignmentsOwner

                val slotTable = data as AlignmentLines

                // Owners whose placeOrder is Integer.MAX_VALUE add no lines at all.
                if (mutation.placeOrder() != Integer.MAX_VALUE) {

                    // Dirty alignment lines are recomputed by laying out the children before the
                    // line map is read.
                    if (mutation.alignmentLines().dirty) {
                        mutation.layoutChildren()
                    }
                    // Each line from the owner's map is added with its value truncated to Int and
                    // tied to the owner's inner coordinator.
                    mutation.alignmentLines().lineMap.entries.forEach { entry ->
                        val group = entry.key as AlignmentKey
                        val location = entry.value as Number
                        AlignmentLines.addAlignmentLine(
                            slotTable,
                            group,
                            location.toInt(),
                            mutation.innerCoordinator()
                        )
                    }
                    // The walk starts at the parent of the owner's inner coordinator and stops at
                    // the target owner's inner coordinator. That coordinator must be an ancestor,
                    // or the walk runs past the root and the !! on parent throws.
                    var coordinator: NodeCoordinator = mutation.innerCoordinator().parent!!
                    while (coordinator != (slotTable.owner as AlignmentsOwner).innerCoordinator()) {
                        // Lines recorded on each coordinator in between are added again with that
                        // coordinator, so values from every level between the two owners are
                        // merged into the target.
                        slotTable.linesOf(coordinator).keys.forEach { child ->
                            AlignmentLines.addAlignmentLine(
                                slotTable,
                                child,
                                slotTable.lineValue(coordinator, child),
                                coordinator
                            )
                        }
                        coordinator = coordinator.parent!!
                    }
                }

                return Unit
            }
        }
    }
}
