/*
 * Bundles many small, unrelated adapters into one class, where the constructor decides how two
 * untyped slots, primary and secondary, are filled, and kind picks a branch in a few methods. Each
 * method casts those slots to the types it needs, so it works only on an instance built by the
 * matching constructor. For example, formatTime needs the kind-8 StringBuilder/Formatter pair,
 * digestHex needs the kind-11 cache and pool, and serialize needs the default byte-stream pair.
 * Several methods forward to a wrapped object in primary, such as an action-mode callback, a
 * SQLite driver or an image loader, and add work before or after that call. The slots are the only
 * shared state: formatTime and serialize reset and reuse them, and applyEdits replaces primary
 * with its result.
 */
package app.push

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.room.RoomDatabase
import androidx.room.c0_2
import app.autofill.Autofill
import app.dispatch2.LruCache
import app.cache.ResultRunnable
import app.callbacks2.ActionMode
import app.animation2.ActionModeCallback
import app.collections.ArrayStore
import app.common.PendingResult
import app.common.Truncator
import app.compat.ActionModeHost
import app.compat.BottomBar
import app.compat.Listener
import app.concurrent.Fetch
import app.configs.ConfigCache
import app.configs.ConfigContainer
import app.crash.Client
import app.datasource.LoadOptions
import app.debug.trace.StackTraceFilter
import app.digest.Digester
import app.editing.EditBuffer
import app.events.EventMessage
import app.extractor.NullTrackOutput
import app.extractor.TrackOutput
import app.codec.MediaCodecFactory
import app.files.ResourceHolder
import app.gap.GapBuffer
import app.hex.Hex
import app.holder.TaggedHolder
import app.image.ImageLoadCallback
import app.io.JsonStore
import app.keys.Digestible
import app.locks.FileLock
import app.logging.MediaLog
import app.manifest.Filterable
import app.media.TrackOutputHolder
import app.player.Update
import app.pool.Frame
import app.pool.FrameRow
import app.pooling.Pool
import app.pools.Pools
import app.prefs.Key
import app.registry.TaskRegistry
import app.remoteconfig.RolloutException
import app.render.Callback
import app.result.Results
import app.rollout.RolloutAssignment
import app.rollout.RolloutBuilder
import app.rollout.RolloutsState
import app.screen.PlayerScreen
import app.settings.Controller
import app.settings.Identity
import app.sql.SqlUtil
import app.sqlite.SqliteConnection
import app.sqlite.SqliteDriver
import app.stats.Counters
import app.storage.Storage
import app.store.Store
import app.strings.TextJoin
import app.tasks.CompletionHandler
import app.tasks.PendingTask
import app.tasks.SettingsLoader
import app.tasks.TaskSource
import app.text.AnnotatedText
import app.text.TextRange
import app.text.TextRanges
import app.textlog.CommandFormatter
import app.textutil.TextBuilders
import app.ui.ViewInsets
import app.ui.ViewSupport
import app.util.Streams
import app.values.ValueList
import app.values.ValueLists
import app.video.Dispatch
import com.google.android.gms.tasks.Task
import com.vk.push.common.Logger
import com.vk.push.core.utils.getValue
import com.vk.push.core.utils.setValue
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import one.video.controls20.SimpleControlsView
import org.json.JSONException
import org.json.JSONObject
import sdk.callbacks.Initializer
import sdk.callbacks.ResultCallback
import textinput.EditCommand
import textinput.TextFieldValue

/**
 * On a wrong instance, the casts in each method fail rather than fall back, because nothing checks
 * kind before casting except onComplete and toString.
 */
@Suppress("DEPRECATION")
class MultiHolder(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?,
) : SqliteDriver, CompletionHandler, SettingsLoader, StackTraceFilter, ImageLoadCallback,
    ActionModeCallback, Initializer {

    /**
     * Fills both slots for the kinds that need ready-made helpers. Any kind not listed gets the
     * byte-stream pair that serialize writes through.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> {
                val sb = StringBuilder()
                // The Formatter writes into this same builder, so formatTime clears the builder
                // before each format to keep earlier output out of the result.
                primary = sb
                secondary = Formatter(sb, Locale.getDefault())
            }
            11 -> {
                primary = LruCache<Any, String>(1000L)
                secondary = Pools.create(10, MediaCodecFactory(11))
            }
            20 -> {
                primary = Store<Any?>()
                secondary = ArrayStore<Any?>(16)
            }
            23 -> {
                primary = Any()
                secondary = ArrayList<Any>()
            }
            else -> {
                val bos = ByteArrayOutputStream(512)
                primary = bos
                secondary = DataOutputStream(bos)
            }
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(context: Context?, logger: Logger) : this(13, context, logger)

    /**
     * A handler is required only when a callback is given; handler!! throws if it is missing. With
     * no callback, primary is set to null, so postResult and postUpdate post nothing.
     */
    constructor(handler: Handler?, callback: Callback?) : this(27, handler, callback) {
        if (callback != null) {
            handler!!
        } else {
            primary = null
        }
    }

    /**
     * The wrapped driver goes in primary and the manager in secondary, the layout that open and
     * isOpen cast against.
     */
    constructor(manager: c0_2?, actual: SqliteDriver) : this(3, actual, manager)

    constructor(row: FrameRow?) : this(5, null, row)

    /**
     * Pairs the storage with the key that readFlag reads and clears.
     */
    constructor(storage: Storage) : this(16, storage, null) {
        secondary = Key<Boolean>("test_mode_enabled")
    }

    /**
     * The argument order is swapped: the first argument becomes secondary and the second becomes
     * primary.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, flag: Boolean, kind: Int) :
        this(kind, primaryValue, secondaryValue)

    constructor(values: ValueList?, types: IntArray?) : this(29, ValueLists.copy(values), types)

    /**
     * The filter array is the chain that filterStackTrace tries first, and the Truncator is its
     * final step for traces that are still too long.
     */
    constructor(items: Array<StackTraceFilter>?) : this(
        14,
        items,
        null,
    ) {
        secondary = Truncator(13)
    }

    // ── Interface dispatch ────────────────────────────────────────────────────

    @Suppress("UNCHECKED_CAST")
    override fun init(context: Context, callback: ResultCallback) {
        // Relies on the kind-23 layout: primary is a plain lock object and secondary is the list
        // of pending results.
        val task = TaggedHolder(context, 27).start()
        val pending = PendingResult(this, callback, false, 25)
        // The pending result is added to the shared list, under the lock, before the listener is
        // attached, so the list already holds it whenever the task reports back.
        synchronized(primary!!) {
            (secondary as ArrayList<Any>).add(pending)
        }
        task.addListener(pending)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
        (primary as ActionModeCallback).onCreateActionMode(mode, menu)

    /**
     * Only ":memory:" keeps its name; any other name is turned into an absolute path from the
     * context's database directory.
     */
    override fun open(fileName: String): SqliteConnection {
        val manager = secondary as c0_2
        var path = fileName
        if (path != ":memory:") {
            path = manager.c.a.getDatabasePath(path).absolutePath
        }
        // A cross-process lock is requested only for a file-backed database, and only when
        // manager.a and manager.b are both false. In every other case processLock is null and only
        // the thread lock is used.
        val lock = FileLock(path, !manager.a && !manager.b && path != ":memory:")
        val threadLock = lock.threadLock
        // The thread lock is held for the whole open, including configuration, and is released in
        // the outer finally even if opening throws.
        threadLock.lock()
        try {
            val processLock = lock.processLock
            // A failure to take the file lock is reported as an unusable database path.
            try {
                processLock?.acquire()
            } catch (th: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path +
                        "'. Was a proper path / name used in Room's database builder?",
                    th,
                )
            }
            try {
                // manager.b is true only while the initialization call below is running, so
                // reaching here with it set means open was re-entered from inside that call.
                if (manager.b) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                val connection = (primary as SqliteDriver).open(path)
                // With manager.a false, the connection is handed to c0_2.a with the recursion
                // guard set. The finally block clears the guard even if that call throws, so a
                // later open is not rejected.
                if (!manager.a) {
                    try {
                        manager.b = true
                        c0_2.a(manager, connection)
                    } finally {
                        manager.b = false
                    }
                } else {
                    c0_2.b(connection)
                    // The synchronous level depends on the journal mode: NORMAL under write-ahead
                    // logging and FULL otherwise.
                    if (manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlUtil.exec("PRAGMA synchronous = NORMAL", connection)
                    } else {
                        SqlUtil.exec("PRAGMA synchronous = FULL", connection)
                    }
                    manager.d.g(connection)
                }
                return connection
            } finally {
                // Closing the channel and clearing its value ends the process lock once this
                // connection is set up; it is not kept for the connection's lifetime.
                if (processLock != null) {
                    val channel = processLock.value as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.value = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Looks up the bar's container and refreshes its insets before forwarding, so the wrapped
        // callback sees the updated layout.
        val container = (secondary as BottomBar).container
        // Touches ViewSupport so that its static state is initialised.
        val tags = ViewSupport.tags
        ViewInsets.refresh(container)
        return (primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun fetchSettings(o: Any?): PendingTask {
        val controller = secondary as Controller
        // Blocks the calling thread until the submitted fetch finishes. An interrupt or a failure
        // inside the fetch escapes as the exceptions declared above.
        val obj = (primary as Client).executors.service.submit(Fetch(2, this)).get() as JSONObject?
        if (obj != null) {
            val parsed = (controller.parser as JsonStore).parse(obj)
            val expires = parsed.expiresAt
            val cacheStore = controller.cacheStore as JsonStore
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var fw: FileWriter? = null
            try {
                // The expiry from the parsed settings is written into the JSON before caching, so
                // the cached copy includes it. Any failure here is only logged and the remaining
                // steps still run.
                obj.put("expires_at", expires)
                fw = FileWriter(cacheStore.file as File)
                fw.write(obj.toString())
                fw.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                Streams.closeQuietly(fw, "Failed to close settings writer.")
            }
            Controller.logSettings(obj, "Loaded settings: ")
            val id = (controller.target as Identity).instanceId
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // Saves the controller target's instance identifier in shared preferences with
            // apply(), which writes asynchronously.
            editor.putString("existing_instance_identifier", id)
            editor.apply()
            (controller.settingsRef as AtomicReference<Any?>).set(parsed)
            ((controller.taskRef as AtomicReference<*>).get() as TaskSource).complete(parsed)
        }
        return Results.of(null)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
        (primary as ActionModeCallback).onActionItemClicked(mode, item)

    @Suppress("UNCHECKED_CAST")
    override fun filterStackTrace(a: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 elements are returned unchanged. Longer ones go through the first
        // filter in the chain and, if still over 1024, through the Truncator. For example, a
        // 3000-element trace that the filter leaves at 2000 elements ends with the Truncator's
        // output.
        if (a.size <= 1024) return a
        val chainFilters = primary as Array<StackTraceFilter>
        var current = a
        for (i in 0 until 1) {
            val filter = chainFilters[i]
            if (current.size <= 1024) break
            current = filter.filterStackTrace(a)
        }
        if (current.size > 1024) {
            return (secondary as Truncator).filterStackTrace(current)
        }
        return current
    }

    @Throws(IOException::class)
    override fun resolveMedia(uri: Uri, options: LoadOptions): Any {
        val result = (primary as ImageLoadCallback).resolveMedia(uri, options) as Filterable
        val processors = secondary as List<*>?
        return if (processors != null && !processors.isEmpty()) {
            result.filter(processors) as Filterable
        } else {
            result
        }
    }

    /**
     * Forwards to the wrapped callback first, then undoes the bar's action-mode state: it cancels
     * any pending popup post, fades the mode view, notifies the host and refreshes insets.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        (primary as ActionModeCallback).onDestroyActionMode(mode)
        val bb = secondary as BottomBar
        if (bb.actionModePopup != null) {
            bb.window.decorView.removeCallbacks(bb.showActionModePopup)
        }
        if (bb.actionModeView != null) {
            // Cancels any fade still running before starting a new fade to alpha 0, so two
            // animators never drive the same view. The new animator is stored so the next call can
            // cancel it in turn.
            val animHolder = bb.fadeAnimator
            if (animHolder != null) animHolder.cancel()
            val newHolder = ViewSupport.animate(bb.actionModeView)
            newHolder.alpha(0.0f)
            bb.fadeAnimator = newHolder
            newHolder.setListener(Listener(2, this))
        }
        (bb.host as ActionModeHost).onSupportActionModeFinished(bb.actionMode)
        // Cleared after the host is notified, because the host receives the ending mode as its
        // argument.
        bb.actionMode = null
        val container = bb.container
        // Touches ViewSupport so that its static state is initialised.
        val tags = ViewSupport.tags
        ViewInsets.refresh(container)
        bb.updateAfterActionMode()
    }

    // ── Instance methods ──────────────────────────────────────────────────────

    /** Returns the stored test-mode flag and clears it once it has been read as set. */
    @Suppress("UNCHECKED_CAST")
    suspend fun readFlag(): Boolean {
        // A missing value reads as false. The flag is written back as false only after it was read
        // as true, so it reports true once per setting.
        val flag = (primary as Storage).getValue(secondary as Key<Boolean>) ?: false
        if (flag) {
            (primary as Storage).setValue(secondary as Key<Boolean>, false)
        }
        return flag
    }

    fun applyEdits(list: List<*>): TextFieldValue {
        var command: EditCommand? = null
        try {
            val size = list.size
            // Commands run in list order against the same EditBuffer, so each one sees the changes
            // made by the ones before it.
            for (i in 0 until size) {
                command = list[i] as EditCommand
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            // The error message records the buffer's length, composition and selection at the
            // point of failure. It then lists every command in the batch through CommandFormatter,
            // which also receives the command that was running when the failure happened.
            val sb = StringBuilder()
            val length = ((secondary as EditBuffer).gapBuffer as GapBuffer).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val sc = secondary as EditBuffer
            sb.append(
                "Error while applying EditCommand batch to buffer (length=" + length +
                    ", composition=" + composition +
                    ", selection=" + TextRange.describe(TextRanges.pack(sc.selectionStart, sc.selectionEnd)) + "):"
            )
            sb.append('\n')
            list.joinTo(sb, separator = "\n", transform = CommandFormatter(6, command, this))
            val msg = sb.toString()
            throw RuntimeException(msg, e)
        }
        val buffer = secondary as EditBuffer
        val textFromBuffer = AnnotatedText((buffer.gapBuffer as GapBuffer).toString())
        val sc2 = secondary as EditBuffer
        val packed = TextRanges.pack(sc2.selectionStart, sc2.selectionEnd)
        val range = TextRange(packed)
        var kept: TextRange? = null
        // Keeps the direction of the previous selection. If it was not reversed, the buffer's
        // (start, end) is used as is; if it was, the pair is packed as (max, min). For example, a
        // buffer selection of 2..5 after a reversed selection becomes (5, 2).
        if (!TextRange.isReversed((primary as TextFieldValue).selection)) {
            kept = range
        }
        val newSelection = if (kept != null) kept.packedValue else TextRanges.pack(TextRange.max(packed), TextRange.min(packed))
        val composition = (secondary as EditBuffer).composition()
        val updated = TextFieldValue(textFromBuffer, newSelection, composition)
        // Storing the result makes it the previous value that the next batch compares its
        // selection direction against.
        primary = updated
        return updated
    }

    fun postResult(counters: Counters) {
        // The empty block only enters and leaves the counters monitor, so this call waits for any
        // thread that currently holds it before posting.
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(ResultRunnable(this, counters, 1))
        }
    }

    fun serialize(message: EventMessage): ByteArray {
        val os = secondary as DataOutputStream
        val bos = primary as ByteArrayOutputStream
        // The shared stream is reset on each call, so the returned array holds only this message.
        bos.reset()
        try {
            // Layout: scheme bytes, a 0 terminator, value bytes, a 0 terminator, then duration and
            // id as 8-byte big-endian longs, then the raw payload. For a scheme "ab" and a value
            // "c", the payload starts at offset 21.
            os.writeBytes(message.schemeIdUri)
            os.writeByte(0)
            os.writeBytes(message.value)
            os.writeByte(0)
            os.writeLong(message.durationMs)
            os.writeLong(message.id)
            os.write(message.messageData)
            os.flush()
            return bos.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    @Throws(RolloutException::class)
    fun parseRollouts(container: ConfigContainer): RolloutsState {
        // Any JSONException inside the loop, such as a missing rolloutId or variantId, stops the
        // whole parse and is rethrown wrapped in a RolloutException.
        val rollouts = container.rollouts
        val templateVersion = container.templateVersion
        val rolloutsSet = HashSet<Any?>()
        var i = 0
        while (i < rollouts.length()) {
            try {
                val json = rollouts.getJSONObject(i)
                val id = json.getString("rolloutId")
                val keys = json.getJSONArray("affectedParameterKeys")
                if (keys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            id, keys,
                        ),
                    )
                }
                // Only the first affected key is used. An empty key array gives "" as the key
                // instead of throwing.
                val key = keys.optString(0, "")
                val config = (primary as ConfigCache).cached()
                var fallback: String? = null
                var value: String?
                if (config != null) {
                    value = try {
                        config.configs.getString(key)
                    } catch (unused: JSONException) {
                        null
                    }
                } else {
                    value = null
                }
                if (value == null) {
                    val config2 = (secondary as ConfigCache).cached()
                    if (config2 != null) {
                        try {
                            fallback = config2.configs.getString(key)
                        } catch (unused: JSONException) {
                            // a missing key falls back to the empty value
                        }
                    }
                    value = if (fallback != null) fallback else ""
                }
                // Touches RolloutAssignment so that its static state is initialised.
                val schema = RolloutAssignment.schema
                val builder = RolloutBuilder()
                if (id == null) throw NullPointerException("Null rolloutId")
                builder.rolloutId = id
                val variantId = json.getString("variantId")
                if (variantId == null) throw NullPointerException("Null variantId")
                builder.variantId = variantId
                if (key == null) throw NullPointerException("Null parameterKey")
                builder.parameterKey = key
                builder.parameterValue = value
                builder.templateVersion = templateVersion
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                // The assignments go into a set, so equal assignments appear only once in the
                // result.
                rolloutsSet.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw RolloutException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsState(rolloutsSet)
    }

    @Suppress("UNCHECKED_CAST")
    fun digestHex(e: Digestible): String {
        // The cache is read under its own lock. On a miss the digest is computed without that
        // lock, and the lock is taken again only to store the result.
        var h: String? = synchronized(primary as LruCache<Any, String>) {
            (primary as LruCache<Any, String>).get(e)
        }
        if (h == null) {
            val pool = secondary as Pool<Digester>
            // The digester is returned to the pool in finally, so a failure while hashing does not
            // use up pool entries.
            val digester = pool.acquire()
            h = try {
                e.update(digester.digest)
                val digest = digester.digest.digest()
                val hexChars = Hex.buffer
                // Hex.buffer is shared, so it is filled and read while locked. Each byte fills two
                // slots, with the high nibble first: a byte 0xA5 uses digit indices 10 and 5.
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val b = digest[i]
                        val index = i * 2
                        val digits = Hex.digits
                        hexChars[index] = digits[(b.toInt() and 0xFF) ushr 4]
                        hexChars[index + 1] = digits[b.toInt() and 0x0F]
                    }
                    String(hexChars)
                }
            } finally {
                pool.release(digester)
            }
        }
        synchronized(primary as LruCache<Any, String>) {
            (primary as LruCache<Any, String>).put(e, h)
            return h
        }
    }

    fun createAutofillId(l: Long): AutofillId? {
        // ContentCaptureSession is available only from API 29, so older devices get null and the
        // slots are not read.
        if (Build.VERSION.SDK_INT < 29) return null
        val session = primary as ContentCaptureSession
        val parentId = (secondary as View).autofillId
        return Autofill.create(session, parentId, l)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<*>) {
        // Kind 9 removes the source from a map held in a ResourceHolder. Every other kind removes
        // it from the registry's pending set while holding the registry lock.
        when (kind) {
            9 -> {
                val pending = (secondary as ResourceHolder).value as MutableMap<Any?, Any?>
                pending.remove(primary as TaskSource)
            }
            else -> {
                val registry = primary as TaskRegistry
                val source = secondary as TaskSource
                synchronized(registry.lock) {
                    registry.pendingSources.remove(source)
                }
            }
        }
    }

    // ── Property getters ──────────────────────────────────────────────────────

    override val isOpen: Boolean
        get() = (primary as SqliteDriver).isOpen

    fun dismissControls() {
        // Dismisses the controls view's popup if one exists, then has the player screen recompute
        // control visibility.
        val controlsView = (primary as Controller).target as SimpleControlsView
        controlsView.z.b?.dismiss()
        controlsView.x.javaClass
        (secondary as PlayerScreen).updateControlsVisibility()
    }

    /**
     * Splits the absolute value into hours, minutes and seconds; the sign is printed on hours when
     * hours are present and as a "-" prefix otherwise. For example, 3725 gives seconds 5, minutes
     * 2 and hours 1, so "1:02:05". An input of -75 gives "-01:15", and -3725 gives "-1:02:05".
     */
    fun formatTime(i: Int): String {
        val absI = kotlin.math.abs(i)
        val numIn = secondary as Formatter
        val seconds = absI % 60
        val remainingSeconds = (absI - seconds) / 60
        val minutes = remainingSeconds % 60
        val hours = ((remainingSeconds - minutes) / 60) % 60
        // Zero would divide by zero, so it maps to null and then to a sign of 1.
        val sign = if (i == 0) null else i / kotlin.math.abs(i)
        val numReal = sign ?: 1
        (primary as StringBuilder).setLength(0)
        return if (hours > 0) {
            numIn.format("%d:%02d:%02d", numReal * hours, minutes, seconds).toString()
        } else {
            numIn.format("%s%02d:%02d", if (numReal < 0) "-" else "", minutes, seconds).toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun findTrackOutput(i: Int): TrackOutput {
        var idx = 0
        // primary and secondary are parallel arrays: the first index whose track type equals i
        // selects the output at the same index.
        while (idx < (primary as IntArray).size) {
            if (i == (primary as IntArray)[idx]) {
                return (secondary as Array<TrackOutputHolder>)[idx]
            }
            idx++
        }
        MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $i")
        // An unmatched type is logged and answered with a NullTrackOutput rather than an
        // exception.
        return NullTrackOutput()
    }

    fun postUpdate(update: Update) {
        val b = primary as Handler?
        if (b != null) b.post(Dispatch(25, this, update))
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 5 prints frame contents: the first nine values of the Frame in primary,
            // inside brackets, followed by the frame itself. All other kinds use the default
            // object string.
            5 -> {
                val data = primary as Frame?
                var str = "[ "
                if (data != null) {
                    for (i in 0 until 9) {
                        str = TextBuilders.of(str).append((primary as Frame).values[i]).append(" ").toString()
                    }
                }
                TextJoin.concat(str, "] ").append(primary as Frame?).toString()
            }
            else -> super.toString()
        }
    }
}
