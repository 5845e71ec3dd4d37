/*
 * Runs one of eighteen small coroutine bodies chosen by an integer kind, which read their values
 * from input and state: lifecycle observer registration, config and text file writes, pixel queue
 * inserts, carousel listener callbacks, an image download, preference and protobuf updates,
 * blocking bridges and a job hand-off. The caller goes through invoke or create to copy the kind
 * and values into a fresh instance, whose invokeSuspend then runs the chosen branch once. Kinds 0,
 * 2, 5, 6, 8, 12, 13, 14, 15 and 17 take the first call argument as state; the others carry state
 * over from the instance that created them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package androidx.lifecycle

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.glance.session.SessionWorker

import blocking.DeferredBlockTask

import com.vk.push.core.data.imageloader.ImageDownloaderImpl
import com.vk.push.core.file.FileDataSource

import datastate.DataState
import datastate.VersionedState

import flags.PreferenceFlag

import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException

import jobs.JobSwitcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException

import layoutproto.LayoutConfigProto
import layoutproto.LayoutEntryProto
import layoutproto.LayoutNodeProto

import prefs.MutablePrefs

import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.SdkError
import ru.x5.media.analytics.X5MediaAnalytics
import ru.x5.media.analytics.model.ImpressionType
import ru.x5.media.config.data.datasource.local.FileSystemLocalConfigDataSource
import ru.x5.media.config.data.exception.ConfigSerializationException
import ru.x5.media.config.data.exception.ConfigWriteException
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.data.pixel.QueueItem
import ru.x5.media.domain.ad.CarouselLoaderInternal

import sessions.SessionRegistry

import app.glance.task.GlanceSuspendTask
import widget.LayoutIndexState
import widget.ReceiverRegistry
import widget.WidgetReceiver

/**
 * Several two-argument suspend lambdas in one class: [taskId] selects the body,
 * [input] and [state] hold the values each body works on.
 */
public class t_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
   /**
    * Selects the branch in create, invoke and invokeSuspend; 0 to 16 have their own branch, and
    * any other value runs the last branch and is rebuilt by create as 17.
    */
   public val taskId: Int
   /**
    * Fixed at construction; its type depends on taskId and each branch casts it unchecked, so a
    * value of the wrong type fails with ClassCastException only when that body runs.
    */
   public val input: Any?
   public var state: Any? = null

   /**
    * For kinds whose state is filled from the first call argument after construction, as create
    * does with also.
    */
   public constructor(input: Any?, completion: Continuation<Any?>?, taskId: Int) : super(2, completion) {
      this.taskId = taskId
      this.input = input
   }

   /**
    * For kinds that carry both values over unchanged; the value passed to create is ignored for
    * them.
    */
   public constructor(state: Any?, input: Any?, completion: Continuation<Any?>?, taskId: Int) : super(2, completion) {
      this.taskId = taskId
      this.state = state
      this.input = input
   }

   /**
    * Kind 12, with the block to run kept as input; state, the scope, is set afterwards by create.
    */
   public constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
      taskId = 12
      input = block
   }

   /**
    * Kind 1, with the data source as input and the config to save as state.
    */
   public constructor(source: FileSystemLocalConfigDataSource, config: Any?, completion: Continuation<Any?>?) : super(2, completion) {
      taskId = 1
      input = source
      state = config
   }

   /**
    * Builds the instance that actually runs: taskId and input are always copied and state comes
    * either from value or from this instance, and this instance's own fields are never changed, so
    * it can be used for create more than once.
    */
   override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      val typedCompletion = completion as Continuation<Any?>
      when (taskId) {
         0 -> return t_2(input, typedCompletion, 0).also { it.state = value }
         1 -> return t_2(input as FileSystemLocalConfigDataSource, state, typedCompletion)
         2 -> return t_2(input, typedCompletion, 2).also { it.state = value }
         3 -> return t_2(state, input, typedCompletion, 3)
         4 -> return t_2(state, input, typedCompletion, 4)
         5 -> return t_2(input, typedCompletion, 5).also { it.state = value }
         6 -> return t_2(input, typedCompletion, 6).also { it.state = value }
         7 -> return t_2(state, input, typedCompletion, 7)
         8 -> return t_2(input, typedCompletion, 8).also { it.state = value }
         9 -> return t_2(state, input, typedCompletion, 9)
         10 -> return t_2(state, input, typedCompletion, 10)
         11 -> return t_2(state, input, typedCompletion, 11)
         12 -> return t_2(input as Function2<Any?, Any?, Any?>, typedCompletion).also { it.state = value }
         13 -> return t_2(input, typedCompletion, 13).also { it.state = value }
         14 -> return t_2(input, typedCompletion, 14).also { it.state = value }
         15 -> return t_2(input, typedCompletion, 15).also { it.state = value }
         16 -> return t_2(state, input, typedCompletion, 16)
         else -> return t_2(input, typedCompletion, 17).also { it.state = value }
      }
   }

   /**
    * p2 is the completion and p1 the call argument; each branch builds a fresh instance and calls
    * invokeSuspend directly with a successful Unit result, so the body runs on the calling thread
    * within this call instead of being resumed later. Kinds 0, 7 and 13 discard the body's value
    * and return Unit.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      val completion = p2 as Continuation<Any?>
      val unitResult = Result.success(Unit)
      when (taskId) {
         0 -> {
            (create(p1, completion) as t_2).invokeSuspend(unitResult)
            return Unit
         }
         // Built from this instance's fields, so p1 is not used; the same holds for kinds 3, 4, 9
         // and 10 below.
         1 -> return t_2(input as FileSystemLocalConfigDataSource, state, completion).invokeSuspend(unitResult)
         2 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         3 -> return t_2(state, input, completion, 3).invokeSuspend(unitResult)
         4 -> return t_2(state, input, completion, 4).invokeSuspend(unitResult)
         5 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         6 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         7 -> {
            t_2(state, input, completion, 7).invokeSuspend(unitResult)
            return Unit
         }
         8 -> {
            (create(p1, completion) as t_2).invokeSuspend(unitResult)
            throw NullPointerException()
         }
         9 -> return t_2(state, input, completion, 9).invokeSuspend(unitResult)
         10 -> return t_2(state, input, completion, 10).invokeSuspend(unitResult)
         11 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         12 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         13 -> {
            val task = t_2(input, completion, 13)
            // Sets state from p1 directly instead of going through create; the resulting instance
            // is the same.
            task.state = p1
            task.invokeSuspend(unitResult)
            return Unit
         }
         14 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         15 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         16 -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
         else -> return (create(p1, completion) as t_2).invokeSuspend(unitResult)
      }
   }

   /**
    * Every branch calls result.getOrThrow before doing any work, so a failed result passed in is
    * rethrown; invoke always passes success.
    */
   public override fun invokeSuspend(result: Result<Any?>): Any? {
      when (taskId) {
         0 -> {
            result.getOrThrow()
            val scope = state as CoroutineScope
            val owner = input as LifecycleCoroutineScopeImpl
            val lifecycle = owner.lifecycle
            // Lifecycle states order DESTROYED below INITIALIZED, so the observer is added only
            // while the lifecycle is not destroyed; an already destroyed lifecycle cancels the
            // scope instead.
            if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
               lifecycle.addObserver(owner)
            } else {
               scope.coroutineContext.cancel(null)
            }
            return Unit
         }
         1 -> {
            result.getOrThrow()
            val source = input as FileSystemLocalConfigDataSource
            val config = state
            var saved: Result<Unit> = Result.success(Unit)
            // Encoding and writing share one try, so a failure in either step ends up in saved;
            // cancellation is rethrown rather than turned into a Result.
            try {
               source.writeConfigToFile(source.serializer.encode(config))
            } catch (e: CancellationException) {
               throw e
            } catch (e: Throwable) {
               saved = Result.failure(e)
            }
            // Errors are translated, not thrown: each throw below is caught at once and stored, so
            // the caller always gets a Result. Example: an IOException with message disk full
            // becomes a ConfigWriteException with message Failed to write config to file: disk
            // full.
            val error = saved.exceptionOrNull()
            if (error != null) {
               try {
                  if (error is SerializationException) {
                     throw ConfigSerializationException("Failed to serialize config: " + error.message, error)
                  }
                  if (error is IOException) {
                     throw ConfigWriteException("Failed to write config to file: " + error.message, error)
                  }
                  // Any error that is neither a SerializationException nor an IOException is still
                  // reported as a ConfigWriteException.
                  throw ConfigWriteException("Unexpected error while saving config: " + error.message, error)
               } catch (e: Throwable) {
                  saved = Result.failure(e)
               }
            }
            return saved
         }
         2 -> {
            result.getOrThrow()
            val registry = state as SessionRegistry
            // Reads the registry's sessions with the worker's h value as key and returns what it
            // finds.
            return registry.sessions[(input as SessionWorker).h]
         }
         3 -> {
            result.getOrThrow()
            // A first attempt, so retry_count starts at 0; the branch returns whatever insert on
            // the writable database gives back.
            val values = ContentValues()
            val task = input as PixelTask
            values.put("url", task.url)
            values.put("created_at_ms", task.createdAtMs)
            values.put("event", task.event.name)
            values.put("retry_count", 0)
            return (state as NoSentPixelLocalDataSourceImpl).dbHelper.writableDatabase
               .insert("pixel_queue_legacy", null, values)
         }
         4 -> {
            result.getOrThrow()
            val item = state as QueueItem
            val task = item.task
            val values = ContentValues()
            values.put("url", task.url)
            values.put("created_at_ms", task.createdAtMs)
            values.put("event", task.event.name)
            // Writes the item again as a new row with one more retry, e.g. retryCount 2 is stored
            // as retry_count 3; the earlier row is not touched here.
            values.put("retry_count", item.retryCount + 1)
            return (input as NoSentPixelLocalDataSourceImpl).dbHelper.writableDatabase
               .insert("pixel_queue_legacy", null, values)
         }
         5 -> {
            result.getOrThrow()
            // state supplies the job to watch and input the block, whose value is returned
            // directly.
            val context = (state as CoroutineScope).coroutineContext
            val block = input as () -> Any?
            try {
               // Lets a cancellation of the job interrupt this thread while the block runs
               val threadState = ThreadState()
               // With onCancelling = true the handler runs as soon as the job starts cancelling,
               // not only after it completes.
               threadState.g = context.job.invokeOnCompletion(onCancelling = true, handler = threadState)
               val stateUpdater = ThreadState.h
               // Loops on the shared state until the block may run; the finally step runs whether
               // the block returns or throws.
               while (true) {
                  val current = stateUpdater.get(threadState)
                  if (current != 0) {
                     if (current != 2 && current != 3) {
                        ThreadState.m(current)
                        throw NullPointerException()
                     }
                  } else if (!stateUpdater.compareAndSet(threadState, current, 0)) {
                     continue
                  }
                  try {
                     return block()
                  } finally {
                     threadState.l()
                  }
               }
            } catch (e: InterruptedException) {
               // An interrupt during the block is reported as cancellation, with the
               // InterruptedException kept as its cause.
               throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
            }
         }
         6 -> {
            result.getOrThrow()
            val current = state as VersionedState
            // True only for a DataState whose version is not newer than the input's: versions 3
            // and 5 give true, 6 and 5 give false, and any other state type gives false.
            return current is DataState && current.version <= (input as VersionedState).version
         }
         7 -> {
            result.getOrThrow()
            // Passes the string in state and the impression type in input to the analytics
            // impression tracker.
            X5MediaAnalytics.getImpression().notifyImpression(state as String, input as ImpressionType)
            return Unit
         }
         8 -> {
            result.getOrThrow()
            throw NullPointerException()
         }
         9 -> {
            result.getOrThrow()
            // Returns Unit when a listener received the loaded model and null when no listener is
            // set.
            val listener = (state as CarouselLoaderInternal).listener
            if (listener != null) {
               listener.onCarouselLoaded(input as CarouselAdModel)
               return Unit
            }
            return null
         }
         10 -> {
            result.getOrThrow()
            // Same contract as kind 9, for a load failure.
            val listener = (state as CarouselLoaderInternal).listener
            if (listener != null) {
               listener.onCarouselFailed(input as SdkError)
               return Unit
            }
            return null
         }
         11 -> {
            val downloader = input as ImageDownloaderImpl
            val urlString = state as String
            result.getOrThrow()
            // Every failure path leaves bitmap null: a blank URL throws inside the try and is only
            // logged, just like connection and decode errors.
            var bitmap: Bitmap? = null
            try {
               if (urlString.isBlank()) {
                  throw IllegalArgumentException("You have to provide a valid URL")
               }
               val connection = URL(urlString).openConnection()
               // Images over 1 MiB are refused before reading: a reported length of 2000000 logs a
               // warning and returns null. An unknown length, reported as -1, passes this check
               // and the stream is decoded.
               if (connection.contentLength > 1048576L) {
                  downloader.logger.warn("Image size exceeds 1048576 bytes")
               } else {
                  // use closes the stream after decoding; decodeStream returns null for data it
                  // cannot decode.
                  bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
               }
            } catch (e: Exception) {
               downloader.logger.error("Could not download image", e)
            }
            return bitmap
         }
         12 -> {
            result.getOrThrow()
            // The scope's context must contain an interceptor; otherwise !! throws
            // NullPointerException before anything is launched.
            val interceptor = (state as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
            val deferred = CompletableDeferred<Any?>()
            // UNDISPATCHED starts DeferredBlockTask on this thread at once, up to its first
            // suspension, with the deferred and the block; in GlobalScope it is not a child of the
            // caller's job.
            GlobalScope.launch(
               interceptor,
               CoroutineStart.UNDISPATCHED,
               DeferredBlockTask(deferred, input as Function2<Any?, Any?, Any?>, null) as suspend CoroutineScope.() -> Unit
            )
            // Keeps waiting for the result even when the waiting thread gets interrupted
            while (!deferred.isCompleted) {
               try {
                  // Returns what runBlocking with d1_2 gives on the same interceptor; an
                  // InterruptedException only restarts the loop, and once the deferred is complete
                  // the loop stops and getCompleted returns its value or rethrows its failure.
                  return runBlocking(interceptor, androidx.room.d1_2(deferred, null, 25) as suspend CoroutineScope.() -> Any?)
               } catch (e: InterruptedException) {
                  continue
               }
            }
            return deferred.getCompleted()
         }
         13 -> {
            // Stores true under the flag's key, overwriting any earlier value.
            result.getOrThrow()
            (state as MutablePrefs).set((input as PreferenceFlag).key, true)
            return Unit
         }
         14 -> {
            result.getOrThrow()
            // Edits the result of toMutable and returns it converted with toImmutable.
            val prefs = (state as MutablePrefs).toMutable()
            val receivers = input as ArrayList<*>
            // The set holds binary class names, where nested classes use $, while the keys below
            // use canonical names; an anonymous or local receiver or widget class has no canonical
            // name, and the whole update then throws.
            prefs.set(ReceiverRegistry.receiversKey, receivers.map { (it as WidgetReceiver).javaClass.name }.toSet())
            for (item in receivers) {
               val receiver = item as WidgetReceiver
               val receiverName = receiver.javaClass.canonicalName
                  ?: throw IllegalArgumentException("no receiver name")
               // Example: a receiver class a.b.R whose widget is a.b.W stores a.b.W under the key
               // built from a.b.R.
               val providerKey = ReceiverRegistry.keys.providerKey(receiverName)
               val providerName = receiver.widget.javaClass.canonicalName
                  ?: throw IllegalArgumentException("no provider name")
               prefs.put(providerKey, providerName)
            }
            return prefs.toImmutable()
         }
         15 -> {
            result.getOrThrow()
            val config = state as LayoutConfigProto
            val builder = config.toBuilder()
            val layoutState = input as LayoutIndexState
            builder.setNextIndex(layoutState.nextIndex)
            // Entries are cleared and rebuilt from layoutIndices, while nextIndex is copied as is.
            builder.clearEntries()
            // Only layouts whose index is still in use are written back
            for (entry in layoutState.layoutIndices.entries) {
               val node = entry.key as LayoutNodeProto
               val index = (entry.value as Number).toInt()
               // Example: layoutIndices A to 0 and B to 1 with usedIndices containing only 1
               // writes just B with index 1, and A is dropped.
               if (layoutState.usedIndices.contains(index)) {
                  val entryBuilder = LayoutEntryProto.newBuilder()
                  entryBuilder.setNode(node)
                  entryBuilder.setIndex(index)
                  builder.addEntries(entryBuilder.build())
               }
            }
            return builder.build()
         }
         16 -> {
            result.getOrThrow()
            val source = state as FileDataSource
            val content = input as String
            // runCatching returns write errors as a failed Result rather than throwing them.
            return runCatching { source.getFile(false).writeText(content) }
         }
         else -> {
            result.getOrThrow()
            val scope = state as CoroutineScope
            val switcher = input as JobSwitcher
            // Takes the previous job out of the shared slot and hands it to the new task, then
            // tries to publish the new job in the emptied slot.
            val previousJob = switcher.currentJob.getAndSet(null) as Job?
            val jobRef = switcher.currentJob
            val launched = scope.launch(
               block = GlanceSuspendTask(previousJob, switcher, null, 14) as suspend CoroutineScope.() -> Unit
            )
            var stored = true
            // A failed compareAndSet with the slot still empty retries; if another caller stored
            // its job first, the new job is cancelled, the other job stays, and false is returned.
            while (!jobRef.compareAndSet(null, launched)) {
               if (jobRef.get() != null) {
                  launched.cancel()
                  stored = false
                  break
               }
            }
            return stored
         }
      }
   }
}
