/*
 * Runs one of many small tasks chosen by an integer kind, each casting the shared payload to the
 * type that task needs and returning its result or Unit. The cases cover size wrapping,
 * WorkManager enqueueing and rescheduling, video tracks, saved state, class path resolution,
 * snapshot change delivery, GL cleanup and UI builders. An instance holds nothing beyond kind and
 * payload, so each invoke redoes the work. Order matters only inside a case, such as the
 * transaction in kind 6 or the drain loop in kind 20.
 */
package app.layout2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.opengl.GLES20
import android.os.Build
import android.util.Log
import app.access.StateReader
import app.bio.BioActivity
import app.bio.BioActivityChecks
import app.builders.DescriptorBuilderAction
import app.bundles.BundleFactory
import app.cardargs.CardArgs
import app.cardbuild.CardBuilders
import app.compat.ActivityOptionsHelper
import app.contentargs.ContentArgs
import app.contentui.ContentBuilders
import app.conversion.Converters
import app.cookingmode.CookingModeComposables
import app.cookingui.CookingModeScreens
import app.database.DatabaseOpener
import app.descriptorbuild.DescriptorBuilders
import app.descriptors.DescriptorImpl
import app.descriptors.StructureKinds
import app.filters.EntryFilter
import app.geometry.SizeValue
import app.jobs.JobCleaner
import app.jobs.NamespacedJobs
import app.labels.QualityLabels
import app.loader.LoadRequest
import app.navigation.ProductNavigation
import app.navigation.ProductNavigationState
import app.options.TrackLabel
import app.paths.PathParsing
import app.player.BaseVideoPlayer
import app.player.PlaybackState
import app.playerimpl.SeekableVideoPlayer
import app.productargs.ProductNavigationArgs
import product.navigation.ProductNavigationComposables
import app.render.RendererPool
import app.render.ShaderEntry
import app.resources.ResolverSettings
import app.resources.ZipFileSystems
import app.saveable.SaveableHolder
import app.saveable.SaveableStateEntry
import app.savedstate.EventObserver
import app.savedstate.RegistryRestoreObserver
import app.serialutil.DescriptorUtils
import app.serialutil.ObjectSerializer
import app.sizing.SizedState
import app.snapshot.ScopeObservation
import app.snapshot.StateObserver
import app.sources.SourceRef
import app.tasks.DeferredTask
import app.tracks.FormatGroup
import app.ui.geometry.IntSizeValue
import app.ui.geometry.SizeSource
import app.ui.handles.CloseableHandle
import app.ui.handles.Fallbacks
import app.video.VideoTrackGroup
import app.work.WorkContinuationImpl
import app.work.WorkManagerImpl
import app.work.WorkScheduling
import app.workenqueue.EnqueueChecks
import app.workenqueue.EnqueueWork
import app.workqueries.WorkSpecStatement
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.l4_2
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.UUID
import kotlinx.serialization.descriptors.SerialDescriptor
import one.video.controls20.SimpleControlsView
import ru.x5.media.presentation.ui.banner.BannerController

/**
 * Kinds 0 through 28 pick a case; any other kind, negative ones included, casts payload to
 * DeferredTask and resolves it. A payload of the wrong type for its kind throws ClassCastException
 * at the first cast.
 */
class DispatchAction(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 returns an IntSizeValue built from the raw packed size read from the
                // source.
                val size = (payload as SizeSource).packedSize()
                IntSizeValue(size)
            }

            1 -> Converters.from((payload as SourceRef).value)

            // Returns the factory's result only for a size that is both specified and non-empty;
            // failing either check yields null, so callers must handle null.
            2 -> {
                val sizedState = payload as SizedState
                val size = sizedState.size
                // 9205357640488583168L is the packed form of an unspecified size
                if ((size.value as SizeValue).packed != 9205357640488583168L &&
                    !SizeValue.isEmpty((size.value as SizeValue).packed)
                ) {
                    sizedState.factory.createFor((size.value as SizeValue).packed)
                } else {
                    null
                }
            }

            3 -> BioActivityChecks.handleCheck(payload as BioActivity)

            4 -> (payload as DatabaseOpener).open(":memory:")

            5 -> {
                val request = payload as LoadRequest
                request.workDatabase.load(request.className)
            }

            // Enqueues a work continuation: it rejects cycles first, then writes the work in one
            // database transaction, then schedules only if processing reported that scheduling is
            // needed.
            6 -> {
                val continuation = payload as WorkContinuationImpl
                val workManager = continuation.workManager
                val ids = HashSet<String>()
                ids.addAll(continuation.ids)
                // For example, ids {a, b} with prerequisites {b} match b and set hasCycle, so the
                // exception is thrown before any database work.
                val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
                // A continuation that depends on one of its own ids forms a cycle
                val iterator = ids.iterator()
                var hasCycle: Boolean
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.ids)
                        hasCycle = false
                        break
                    }
                    if (prerequisites.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val workDatabase = workManager.workDatabase
                val configuration = workManager.configuration
                // setTransactionSuccessful is reached only when prepare and processContinuation
                // both return normally; endTransaction in finally then commits, or rolls back when
                // either threw, and the exception still propagates.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    EnqueueChecks.prepare(workDatabase, configuration, continuation)
                    val result = EnqueueWork.processContinuation(continuation)
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling runs only after endTransaction, outside the transaction; a false
                // result from processContinuation skips it.
                if (needsScheduling) {
                    WorkScheduling.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }

            // Clears existing jobs and reschedules: on API 34 and above every namespaced job is
            // cancelled, then each pending job reported for the system job scheduler is cancelled
            // by id, a statement runs against the work database with its numeric result dropped,
            // and scheduling comes last.
            7 -> {
                val workManager = payload as WorkManagerImpl
                val workDatabase = workManager.workDatabase
                val context = workManager.context
                if (Build.VERSION.SDK_INT >= 34) {
                    NamespacedJobs.schedulerFor(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobCleaner.pendingJobs(context, jobScheduler)
                // A null or empty pending list skips the loop; each entry is cast to JobInfo and
                // cancelled by its id.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (job in pendingJobs) {
                        JobCleaner.cancelJob(jobScheduler, (job as JobInfo).id)
                    }
                }
                (d_2.n0(workDatabase.g().a, false, true, WorkSpecStatement(4)) as Number).toInt()
                // Called after both cancel passes, so scheduling starts with the earlier jobs
                // removed.
                WorkScheduling.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                Unit
            }

            8 -> BannerController.render(payload as BannerController)

            // Builds one TrackLabel per format in group order, pairing each computed quality with
            // the label QualityLabels gives it; an empty group yields an empty list.
            9 -> {
                val group: FormatGroup = payload as VideoTrackGroup
                val length = group.length
                val labels = ArrayList<TrackLabel>(length)
                for (i in 0 until length) {
                    val format = group.formats[i]
                    val quality = b4_2.S(format)
                    val label = QualityLabels.labelFor(quality)
                    labels.add(TrackLabel(label, quality))
                }
                labels
            }

            // Each call generates a new random UUID string.
            10 -> UUID.randomUUID().toString()

            // Rewinds to position 0 only when the value read from the view is non-null and its
            // state is ENDED; in every other case the call does nothing.
            11 -> {
                val player = (payload as SimpleControlsView).V
                if (player != null && (player as BaseVideoPlayer).state == PlaybackState.ENDED) {
                    (player as SeekableVideoPlayer).seekTo(0L)
                }
                Unit
            }

            // A null value throws IllegalArgumentException before the saver is called; otherwise
            // the saver's result is returned.
            12 -> {
                val holder = payload as SaveableHolder
                val saver = holder.saver
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }

            // Returns null when there is no registry controller or when performSave leaves the
            // bundle empty, so only a non-empty bundle is ever returned.
            13 -> {
                val registryController = (payload as SaveableStateEntry).registryController
                var saved: Any? = null
                if (registryController != null) {
                    val bundle = BundleFactory.bundleOf(*arrayOf<Pair<String, Any?>>())
                    registryController.performSave(bundle)
                    if (!bundle.isEmpty()) {
                        saved = bundle
                    }
                }
                saved
            }

            14 -> payload

            // The hash covers the descriptor together with its type parameter descriptors.
            15 -> {
                val descriptor = payload as DescriptorImpl
                DescriptorUtils.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }

            // Collects class path roots as pairs of file system and path: plain directories come
            // first, then one zip file system per jar, and the result joins both lists in that
            // order.
            16 -> {
                val settings = payload as ResolverSettings
                val classLoader = settings.classLoader
                val fileSystem = settings.systemFileSystem
                // Plain directories on the class path
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val directoryRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in directoryUrls) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        val path = File(url.toURI()).toString()
                        Pair(fileSystem, PathParsing.toPath(path))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                // Jar files on the class path, found through their manifests
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in manifestUrls) {
                    val location = url.toString()
                    // Any URL not starting with jar:file: keeps separator at -1 and produces no
                    // root.
                    val separator = if (location.startsWith("jar:file:", false)) location.lastIndexOf("!") else -1
                    val root = if (separator != -1) {
                        // For jar:file:/libs/core.jar!/META-INF/MANIFEST.MF, substring(4,
                        // separator) drops the jar: prefix to give file:/libs/core.jar, which File
                        // turns into /libs/core.jar.
                        val jarPath = File(URI.create(location.substring(4, separator))).toString()
                        // Each jar is opened as a zip file system over the system file system and
                        // paired with ResolverSettings.ROOT rather than a path inside the jar.
                        val zipFileSystem = ZipFileSystems.open(PathParsing.toPath(jarPath), fileSystem, EntryFilter(28))
                        Pair(zipFileSystem, ResolverSettings.ROOT)
                    } else {
                        null
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                directoryRoots + jarRoots
            }

            17 -> (payload as StateReader).read()

            18 -> {
                (payload as CloseableHandle).close()
                Unit
            }

            // On API 34 and above the intent is sent with options from ActivityOptionsHelper and a
            // CanceledException is only logged; below 34 it is sent plainly and a
            // CanceledException propagates out of invoke.
            19 -> {
                val actionIntent = (payload as RemoteAction).actionIntent
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }

            // Delivers pending snapshot changes: under the observer's lock each observed scope
            // passes every element of its invalidated set to onChanged and the set is cleared, and
            // the whole pass repeats while drainChanges returns true.
            20 -> {
                val observer = payload as StateObserver
                do {
                    synchronized(observer.lock) {
                        // A pass already in progress, flagged by sendingNotifications, makes this
                        // pass skip delivery; the flag is reset in finally so an exception from
                        // onChanged cannot leave it set.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopes = observer.observedScopes
                                val content = scopes.content
                                val size = scopes.size
                                for (index in 0 until size) {
                                    val scope = content[index] as ScopeObservation
                                    val invalidated = scope.invalidated
                                    val onChanged = scope.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // lastIndex is two below the metadata length, so a metadata
                                    // array shorter than two words means nothing is scanned.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // Each metadata word describes eight slots; skip words with no used slot
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // count is 8 for every word before lastIndex and 7
                                                // at lastIndex: with lastIndex 2, i = 1 gives (1 -
                                                // 2).inv() ushr 31 = 0, and i = 2 gives (0).inv()
                                                // ushr 31 = 1.
                                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    // A low byte under 128 has its high bit clear and
                                                    // marks a used slot; its element sits at i * 8 + j,
                                                    // so word 1, slot 3 is element 11.
                                                    if ((slot and 0xffL) < 128L) {
                                                        onChanged(elements[(i shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // Clearing after delivery makes the next pass start from an
                                    // empty set for this scope.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }

            21 -> CardBuilders.build(payload as CardArgs)

            // Releases every shader entry, then deletes each renderer's GL program and clears its
            // reference; GLES20 calls need a GL context current on the calling thread.
            22 -> {
                val pool = payload as RendererPool
                for (entry in pool.programs.entries) {
                    (entry.value as ShaderEntry).release()
                }
                for (renderer in pool.renderers) {
                    val program = renderer.program
                    if (program != null) {
                        GLES20.glDeleteProgram(program.handle)
                        l4_2.f("glDeleteProgram")
                    }
                    // The program is set to null even when it already was, so a repeated call
                    // finds nothing left to delete.
                    renderer.program = null
                }
                Unit
            }

            // Returns the navigation state only while the node is attached; a detached node yields
            // Fallbacks.NONE.
            23 -> {
                val node = payload as ProductNavigation
                if (node.isAttached()) ProductNavigationState.of(node) else Fallbacks.NONE
            }

            24 -> ProductNavigationComposables.build(payload as ProductNavigationArgs)

            25 -> {
                val owner = payload as EventObserver
                owner.lifecycle.addObserver(RegistryRestoreObserver(owner, 0))
                Unit
            }

            26 -> ContentBuilders.build(payload as ContentArgs)

            // Builds an object-kind descriptor named kotlin.Unit with an empty descriptor array,
            // handing the serializer to the builder action.
            27 -> {
                val serializer = payload as ObjectSerializer
                DescriptorBuilders.build(
                    "kotlin.Unit",
                    StructureKinds.OBJECT,
                    arrayOf<SerialDescriptor>(),
                    DescriptorBuilderAction(21, serializer)
                )
            }

            28 -> CookingModeScreens.build(payload as CookingModeComposables)

            else -> (payload as DeferredTask).resolve()
        }
    }
}
