/*
 * Keeps an integer kind and two untyped slots, first and second, and implements many unrelated
 * callback interfaces so that one class can fill each of those roles. Each constructor sets kind
 * and puts into the slots the objects its role needs. Each working method then casts the slots
 * back to the types its matching constructor stored, so calling it on a holder built by another
 * constructor throws ClassCastException. The roles include scanning an MPEG program stream for a
 * timestamp, dispatching window insets to children, creating codec adapters, opening a file with a
 * backup, running an HTTP statement, and attaching fragment lifecycle callbacks. The slots are
 * plain mutable fields with no locking of their own.
 */
package app.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.v0_2
import androidx.viewpager.widget.l
import apis.ApiSettings
import cache.CacheSource
import calls.CallBuilder
import cancellation.Cancellations
import cells.Cell
import client.Client
import codec.AdapterFactory
import codec.AsyncAdapter
import codec.CallbackHandler
import codec.CodecDetails
import codec.InputEnqueuer
import codec.ThreadProvider
import collect.CountMap
import collect.ItemList
import collect.LinkedSet
import collect.ObjectMap
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.s0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.crypto.tink.internal.s_2
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import common.Checks
import common.CodecController
import compare.ItemComparer
import composition.ListSource
import continuations.ResultContinuation
import decode.DecodeListener
import decode.DrawableHolder
import decode.MarkableStream
import decoder.HeaderDecodeListener
import edittext.SpanWatcher
import edittext.WatcherFactory
import errors.ServiceException
import flags.FlagSet
import idservice.IdClient
import idservice.IdFeatures
import images.ImageFetcher
import images.LoadCallback
import io.ktor.utils.io.j0_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import keys.KeyFunction
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.job
import lifecycle.ActivitySubscriber
import lifecycle.FragmentListener
import loader.ResponseParser
import manifest.FilteringParser
import media.ByteArrays
import media.ByteScanner
import media.Logging
import media.SafeFileStream
import media.TimeAdjuster
import messenger.CompatMessenger
import messenger.MessengerConnection
import mpeg.IntReader
import mpeg.ScrReader
import multimap.MultiValues
import one.video.vk.ui.views.VideoRestrictionView
import options.DecodeOptions
import outcome.Outcome
import playlist.MainPlaylist
import playlist.MediaList
import playlist.ParserFactory
import pool.BitmapStore
import predicates.ScopeMatcher
import remote.RequestTracker
import remote.ServiceRequest
import renders.RenderTarget
import request.RequestBuilder
import requests.PendingRequest
import response.Response
import responsestate.ResponseChecks
import result.ResultListener
import ru.x5.foodru.R
import saving.CallSaving
import seeking.InputSource
import seeking.SearchResult
import seeking.TimestampFinder
import services.ServiceApi
import services.ServiceStore
import slotkeys.KeyCollector
import slots.ScopeKey
import slots.ScopeValue
import slots.SlotCursor
import snapshot.ObservedSet
import snapshot.SetPruner
import source.SourceInfo
import state.OutcomeEvent
import state.OutcomeMapper
import state.StateStore
import streams.FailureCapturingStream
import taskutil.TaskFactory
import tasks.TaskResult
import tasks.TaskRunners
import timing.TickHandler
import values.ValueSource
import viewinsets.InsetsDispatch
import viewinsets.InsetsListener
import viewinsets.InsetsValue

class TaggedHolder : TimestampFinder, InsetsListener, ActivitySubscriber, ItemComparer, ParserFactory,
    ResultListener, AdapterFactory, ListSource, SetPruner, DecodeListener, LoadCallback, IdClient {
    /**
     * Set once by each constructor. Two constructors branch on it, and toString reads it to pick
     * the label for 16.
     */
    val kind: Int
    /**
     * The type each slot holds depends on the constructor that ran, and nothing checks it until a
     * method casts.
     */
    var first: Any?
    var second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 17 gets two empty ObjectMaps, which notifyObservers reads later. Any other kind passed
     * here gets two Cell(0) values.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            17 -> {
                this.first = ObjectMap()
                this.second = ObjectMap()
            }
            else -> {
                this.first = Cell(0)
                this.second = Cell(0)
            }
        }
    }

    /**
     * Kind 15 keeps an empty insertion-ordered set in first. The TickHandler is given this holder,
     * so it can only be built in the body, after the delegated constructor has run.
     */
    constructor(delay: Long, looper: Looper) : this(15, LinkedHashSet<Any?>(), null) {
        this.second = TickHandler(delay, this, looper)
    }

    /**
     * Kind 27 builds a ServiceApi plus the process-wide ServiceStore, which requestVersionCheck
     * uses. Any other kind keeps the resources and a package name for getStringResourceByName.
     */
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            27 -> {
                val settings = ApiSettings.DEFAULT
                this.first = ServiceApi(context, settings)
                // shared store, created once per process
                val store = synchronized(ServiceStore::class.java) {
                    if (ServiceStore.instance == null) {
                        ServiceStore.instance = ServiceStore(context.applicationContext, 0)
                    }
                    ServiceStore.instance
                }
                this.second = store
            }
            else -> {
                Checks.notNull(context)
                val resources = context.resources
                this.first = resources
                // Finds the package that owns a known string resource. getStringResourceByName
                // later looks up names within that package.
                this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    /**
     * Kind 5 sets exactly one slot: first to a platform Messenger or second to a CompatMessenger,
     * chosen by the binder's interface descriptor. Any other descriptor is logged and rejected
     * with RemoteException, so no holder is produced.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(5, null, null) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.first = Messenger(binder)
            this.second = null
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.second = CompatMessenger(binder)
            this.first = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".plus(interfaceDescriptor))
            throw RemoteException()
        }

    }

    /**
     * Kind 0 keeps a lazy in second that fetches the InputMethodManager from the view's context on
     * first access. Mode NONE means that first access takes no lock.
     */
    constructor(view: View) : this(0, view, null) {
        this.second = lazy(LazyThreadSafetyMode.NONE) {
            (first as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Kind 25 installs a SpanWatcher both as a text-change listener and in second, then gives the
     * EditText the shared editable factory.
     */
    constructor(editText: EditText) : this(25, editText, null) {
        val watcher = SpanWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // This is double-checked creation. The outer check skips the lock once a factory exists,
        // and the inner check stops two threads that both passed the outer one from building two.
        // If the class lookup fails, the error is swallowed and the factory is still published.
        if (WatcherFactory.instance == null) {
            synchronized(WatcherFactory.LOCK) {
                if (WatcherFactory.instance == null) {
                    val factory = WatcherFactory()
                    try {
                        WatcherFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherFactory.instance)
    }

    /**
     * Kind 3 keeps a scratch Rect in first, which applyWindowInsets overwrites on every call, and
     * the pager in second.
     */
    constructor(pager: l) : this(3, Rect(), pager)

    constructor(listener: FragmentListener) : this(4, listener, null)

    constructor(connection: MessengerConnection, request: PendingRequest, id: Int) : this(10, request, connection)

    constructor(service: AppMeasurementDynamiteService, listener: s0_2) : this(2, listener, service)

    constructor(request: RequestBuilder?, client: Client) : this(16, request, client)

    /**
     * Kind 28 keeps the target file and a sibling path with ".bak" appended; for example, data.xml
     * pairs with data.xml.bak.
     */
    constructor(file: File) : this(28, file, File(file.path.plus(".bak")))

    /**
     * Kind 8 keeps the source in first and the name in second.
     */
    constructor(name: String, source: ValueSource, flags: FlagSet) : this(8, source, name)

    /**
     * Kind 20 keeps the key function that areItemsEqual and pruneEntries use, and in second a
     * CountMap that pruneEntries clears and refills on each call.
     */
    constructor(keyFunction: KeyFunction) : this(20, keyFunction, CountMap())

    constructor(target: RenderTarget) : this(22, null, target)

    constructor(tracker: RequestTracker) : this(29, HashMap<Any?, Any?>(), tracker)

    /**
     * Kind 24 pairs the fetcher with a Handler bound to the main looper.
     */
    constructor(fetcher: ImageFetcher) : this(24, fetcher, Handler(Looper.getMainLooper()))

    /**
     * Kind 1 keeps the adjuster for SCR values and a ByteScanner that seekToTimestamp refills and
     * clearBuffer empties.
     */
    constructor(adjuster: TimeAdjuster) : this(1, adjuster, ByteScanner())

    /**
     * Kind 26 wraps the map with Collections.synchronizedMap, so single calls on it are locked on
     * the wrapper.
     */
    constructor(source: CacheSource) : this(26, source, Collections.synchronizedMap(HashMap<Any?, Any?>()))


    /**
     * A non-null outcome is mapped with the SourceInfo value in first and the store's config. An
     * event is dispatched even for null, and then it carries a null mapped value.
     */
    override fun deliverResult(result: Outcome?) {
        val store = second as StateStore
        val mapped = if (result != null) OutcomeMapper.map(result, (first as SourceInfo).value, store.config) else null
        StateStore.dispatch(store, OutcomeEvent(mapped))
    }

    /**
     * Peeks up to 20000 bytes without consuming them and walks them pack by pack, turning each
     * pack's SCR into a timestamp with the adjuster. Example with target 1,000,000: a pack at
     * 800,000 is recorded, since 900,000 is not above the target. A later pack at 1,200,000
     * overshoots, so the result has type 0 at the offset just after the earlier SCR.
     */
    override fun seekToTimestamp(input: InputSource, position: Long): SearchResult {
        val startPosition = input.position
        // The window is clamped to what remains in the input; for example, 5000 bytes left gives a
        // 5000-byte window.
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
        val buffer = second as ByteScanner
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch)
        var lastPackEnd = -1
        var lastTimestampOffset = -1
        // -9223372036854775807 means "no timestamp yet". The check below also treats it as the
        // value ScrReader gives when no SCR could be read.
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // 442: pack start code
            if (IntReader.read(buffer.position, buffer.data) != 442) {
                // Moves ahead a single byte so that a start code beginning at any offset is still
                // found.
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ScrReader.read(buffer)
            if (scr != -9223372036854775807L) {
                val timestamp = (first as TimeAdjuster).adjust(scr)
                // When the first readable timestamp already overshoots, the result has type -1
                // with that timestamp. Otherwise the caller is sent back to the last recorded
                // pack.
                if (timestamp > position) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return SearchResult(-1, timestamp, startPosition)
                    }
                    return SearchResult(0, -9223372036854775807L, startPosition + lastTimestampOffset)
                }
                // A timestamp at or below the target but within 100000 of it, in the adjusted
                // units, counts as close enough. Example: target 1,000,000 and timestamp 950,000
                // gives 1,050,000 > 1,000,000, so the result points just after this SCR.
                if (timestamp + 100000L > position) {
                    return SearchResult(0, -9223372036854775807L, startPosition + buffer.position)
                }
                // The offset is taken after the SCR has been read, and it is relative to
                // startPosition.
                lastTimestampOffset = buffer.position
                lastTimestamp = timestamp
            }
            // skip the rest of the pack: header, optional system header and following PES packets
            val limit = buffer.limit
            run skip@{
                // Every bounds check below jumps to the window end rather than reading past it,
                // and that also ends the outer while loop.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skip
                }
                buffer.skipBytes(9)
                // The low three bits give the stuffing length; for example, a byte 0xFA gives 2
                // stuffing bytes to skip.
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skip
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skip
                }
                // A 443 start code is followed by a two-byte length, and that many header bytes
                // are skipped as a whole.
                if (IntReader.read(buffer.position, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skip
                    }
                    buffer.skipBytes(headerLength)
                }
                while (buffer.bytesLeft() >= 4) {
                    val startCode = IntReader.read(buffer.position, buffer.data)
                    // The loop stops at the next pack start, at 441, or at any word whose top
                    // three bytes are not 00 00 01. Each other packet is skipped by its two-byte
                    // length, clamped to the window end.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Marks where the last fully walked pack ends. The result after the loop uses it.
            lastPackEnd = buffer.position
        }
        // If the window runs out after some timestamps that were all too early, the result has
        // type -2 with the last timestamp and the end of the last pack. With no timestamp at all,
        // NO_RESULT is returned.
        if (lastTimestamp != -9223372036854775807L) {
            return SearchResult(-2, lastTimestamp, startPosition + lastPackEnd)
        }
        return SearchResult.NO_RESULT
    }

    override fun createSampleStream(playlist: MainPlaylist, previous: MediaList?): ResponseParser<*> {
        // The wrapped factory's parser is filtered by the list held in second. createStream below
        // does the same for the no-argument case.
        return FilteringParser(17, (first as ParserFactory).createSampleStream(playlist, previous), second as List<*>)
    }

    /**
     * Does nothing unless the wrapped stream recorded a failure. In that case a decoded bitmap
     * goes back to the pool first so it is not left behind, and then the stored exception is
     * thrown.
     */
    override fun deliverBitmap(bitmap: Bitmap?, pool: BitmapStore) {
        val exception = (second as FailureCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * The view applies the insets first. If they come back consumed, no child is visited.
     */
    override fun applyWindowInsets(view: View, insets: InsetsValue): InsetsValue {
        val pager: ViewGroup = second as l
        val applied = InsetsDispatch.onApplyWindowInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // Each side starts from the applied value and is lowered to the smallest value any child
        // returns. Example: left 48 with children returning 48 and 0 gives left 0 in the replaced
        // insets.
        val rect = first as Rect
        rect.left = applied.left()
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()
        // keep the smallest insets consumed by any child
        for (i in 0 until pager.childCount) {
            val childInsets = InsetsDispatch.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }
        return applied.replace(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun createStream(): ResponseParser<*> {
        return FilteringParser(17, (first as ParserFactory).createStream(), second as List<*>)
    }


    override fun onReset(result: Outcome?) {
    }

    /**
     * The wrapped source is always asked with null, and the argument is passed only to
     * KeyCollector. A negative parent returns the wrapped list unchanged; otherwise the collected
     * keys come before it.
     */
    override fun getFilteredList(integer: Int?): List<Any?> {
        val list = (first as ListSource).getFilteredList(null)
        val cursor = second as SlotCursor
        val parent = cursor.parent
        if (parent < 0) {
            return list
        }
        return (KeyCollector.collect(cursor, integer, parent, cursor.dataIndex(parent, cursor.groups)) as Collection<Any?>) + list
    }

    /**
     * Items match when their keys are equal under ==, so two null keys count as equal.
     */
    override fun areItemsEqual(item: Any?, other: Any?): Boolean {
        val keyFunction = first as KeyFunction
        return keyFunction.keyOf(item) == keyFunction.keyOf(other)
    }

    override fun onComplete(result: Outcome?) {
    }

    /**
     * Like onLoaded, this clears w on the view before touching the image, but here it shows no
     * bitmap and leaves the exception unused.
     */
    override fun onError(e: Exception) {
        val view = first as VideoRestrictionView
        val image = second as AppCompatImageView

        view.w = null
        image.setImageBitmap(null)
    }

    /**
     * The mark limit is set under the stream's own lock, so it never differs from the buffer size
     * read in that same block.
     */
    override fun resetLength() {
        val stream = first as MarkableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    override fun onLoaded(bitmap: Bitmap?) {
        val view = first as VideoRestrictionView
        val image = second as AppCompatImageView

        view.w = null
        image.setImageBitmap(bitmap)
    }

    /**
     * The counts are cleared first, so they only cover this one walk in link order. For each key,
     * the first 7 elements are kept and counted, and an 8th or later element with that key is
     * removed.
     */
    override fun pruneEntries(set: ObservedSet) {
        val counts = second as CountMap
        counts.clear()
        val entries = set.backing as LinkedSet
        val elements = entries.elements
        val links = entries.links
        var index = entries.head
        while (index != Int.MAX_VALUE) {
            // The next index comes from the link word shifted right by 31 and masked to 31 bits.
            // It is read before the current element can be removed, and Int.MAX_VALUE ends the
            // walk.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (first as KeyFunction).keyOf(element)
            val slot = counts.indexOf(key)
            var count = if (slot >= 0) counts.values[slot] else 0
            // drop entries that were seen too many times
            if (count == 7) {
                set.remove(element)
            } else {
                count++
                counts.put(key, count)
            }
            index = next
        }
    }

    /**
     * Points the scanner at the shared empty array with a limit equal to that array's size.
     */
    override fun clearBuffer() {
        val buffer = second as ByteScanner
        val empty = ByteArrays.EMPTY
        buffer.resetData(empty.size, empty)
    }

    // completes the response job, cancels unsaved content and waits for the job to finish
    suspend fun resumeAndWait(response: Response) {
        // complete() lets the job finish once its children do, and join() suspends until then. A
        // failure while handling the content is swallowed so that join still runs.
        val job = response.coroutineContext.job as CompletableJob
        job.complete()
        if (!ResponseChecks.isSaved(response)) {
            try {
                j0_2.b(response.content)
            } catch (ignored: Throwable) {
            }
        }
        job.join()
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: s_2): AsyncAdapter {
        val name = (configuration.a as CodecDetails).name
        var adapter: AsyncAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            val enqueuer = InputEnqueuer(codec, (second as ThreadProvider).get() as HandlerThread)
            val callbackThread = (first as ThreadProvider).get() as HandlerThread
            val controller = configuration.f as CodecController?
            val created = AsyncAdapter(0)
            created.codec = codec
            created.callback = CallbackHandler(callbackThread)
            created.enqueuer = enqueuer
            created.controller = controller
            created.state = 0
            adapter = created
            Trace.endSection()
            val surface = configuration.d as Surface?
            val flags = if (surface == null && (configuration.a as CodecDetails).detachedSurface && Build.VERSION.SDK_INT >= 35) 8 else 0
            AsyncAdapter.initialize(created, configuration.b as MediaFormat?, surface, configuration.e as MediaCrypto?, flags)
            return created
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * The callback is created on the first subscribe and reused for every later activity. It is
     * unregistered from the activity's fragment manager before v0_2 wrapping it is added to the
     * list in o's b field.
     */
    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            if (second == null) {
                second = FragmentLifecycleCallback(first as FragmentListener, activity)
            }
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(second as FragmentLifecycleCallback)
            val callback = second as FragmentLifecycleCallback
            val dispatcher = supportFragmentManager.o
            (dispatcher.b as CopyOnWriteArrayList<Any?>).add(v0_2(callback))
        }
    }

    override fun toString(): String {
        return when (kind) {
            16 -> "HttpStatement[" + (first as RequestBuilder).url + "]"
            else -> super.toString()
        }
    }

    /**
     * Sends a fresh builder filled from the stored one, so each execute starts from the same
     * request. It saves the call, then completes and waits on the call's response job before
     * returning the saved response. A CancellationException is rethrown in unwrapped form.
     */
    suspend fun execute(): Response {
        try {
            val builder = RequestBuilder()
            builder.takeFrom(first as RequestBuilder)
            val call = (second as Client).send(builder)
            val savedCall = CallSaving.save(call)
            val response = savedCall.response
            resumeAndWait(call.response)
            return response
        } catch (e: CancellationException) {
            throw Cancellations.unwrap(e)
        }
    }

    /**
     * Does nothing if subscribe never created a callback or if the activity is not a
     * FragmentActivity.
     */
    override fun unsubscribe(activity: Activity) {
        if (activity is FragmentActivity && second != null) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(second as FragmentLifecycleCallback)
        }
    }

    /**
     * The call runs only when the availability check returns 0; otherwise the task fails with a
     * ServiceException carrying Status 17. Both paths continue through ResultContinuation(27,
     * this) on the default runner.
     */
    fun requestVersionCheck(): TaskResult {
        val api = first as ServiceApi
        val task: TaskResult
        if (api.availability.checkAvailable(api.context, 212800000) == 0) {
            val builder = CallBuilder()
            builder.features = arrayOf(IdFeatures.FEATURE)
            builder.call = ServiceRequest(api)
            builder.autoResolve = false
            builder.methodKey = 27601
            task = api.execute(0, builder.build())
        } else {
            task = TaskFactory.failed(ServiceException(Status(17, null, null, null)))
        }
        return task.then(TaskRunners.DEFAULT, ResultContinuation(27, this))
    }

    /**
     * The first call triggers the lazy lookup set up by the View constructor.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (second as Lazy<*>).value as InputMethodManager
    }

    /**
     * getIdentifier returns 0 for an unknown name, and this method then returns null instead of
     * throwing.
     */
    fun getStringResourceByName(s: String): String? {
        val packageName = second as String
        val resources = first as Resources

        @SuppressLint("DiscouragedApi") val resId = resources.getIdentifier(s, "string", packageName)
        if (resId == 0) {
            return null
        }
        return resources.getString(resId)
    }

    /**
     * Opens the file for writing. An existing file is first moved to the backup file,
     * or deleted when a backup is already there.
     */
    @Throws(IOException::class)
    fun openAtomicFile(): SafeFileStream {
        val file = first as File

        val backup = second as File


        // Rename the current file so it may be used as a backup during the next read
        if (file.exists()) {
            if (!backup.exists()) {
                if (!file.renameTo(backup)) {
                    Logging.warn("AtomicFile", "Couldn't rename file $file" + " to backup file $backup")
                }
            } else {
                file.delete()
            }
        }
        return try {
            SafeFileStream(file)
        } catch (e: FileNotFoundException) {
            // If the first open fails with FileNotFoundException, the parent directories are
            // created and the open is tried once more. A null parent or a false result from mkdirs
            // ends in IOException that keeps the original cause.
            val parent = file.parentFile
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create ${file}", e)
            }
            try {
                SafeFileStream(file)
            } catch (e2: FileNotFoundException) {
                // Still can't create, fail
                throw IOException("Couldn't create ${file}", e2)
            }
        }
    }

    /**
     * Second maps a key to either one ScopeValue or an ItemList of them. The entry is removed, and
     * each of its values is removed from first's multi-value map, matched by a ScopeMatcher for
     * this key. A key with no entry changes nothing.
     */
    fun notifyObservers(key: ScopeKey) {
        val map = first as ObjectMap
        val removed = (second as ObjectMap).remove(key)
        if (removed != null) {
            if (removed is ItemList) {
                val content = removed.content
                val size = removed.size
                for (i in 0 until size) {
                    val value = content[i] as ScopeValue
                    MultiValues.removeValue(map, value, ScopeMatcher(14, key))
                }
            } else {
                MultiValues.removeValue(map, removed as ScopeValue, ScopeMatcher(14, key))
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): DrawableHolder {
            // Decodes through a listener built from the requested size and options. A drawable
            // that is not an AnimatedImageDrawable is rejected with IOException, so this method
            // only returns holders for animated images.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderDecodeListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableHolder(2, drawable)
        }
    }

}
