/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the constructor, and
 * implements several unrelated interfaces by casting those slots to the type each method needs.
 * The constructors set up a plain pair of values, a serializer factory with a per-class cache,
 * calendar item styles read from a theme, a development-platform probe, or paired containers
 * chosen by a numeric code. A method that doesn't match how the instance was built fails with a
 * ClassCastException. cacheDir is the only method that fills a slot after construction.
 */
package app.internal

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.View
import appconfig.AppDefaults
import bindings.ModelBinding
import calendar.ItemStyles
import collections.CompactStore
import com.google.android.gms.internal.measurement.k4_2
import com.vk.push.common.Logger
import conversion.Holder
import crashutil.ResourceLookup
import functions.BiMapper
import functions.Mapper
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import jvmmapping.ClassMapping
import kotlinx.serialization.KSerializer
import media.FlagBits
import modelstate.ModelState
import one.video.controls.view.seekpreview.FullSeekPreviewLayout
import reflection.ClassToken
import rendering.RenderResult
import ru.x5.foodru.R
import saving.SaveScope
import saving.ValueSaver
import serialcache.ClassValueStore
import serialcache.SerializerEntry
import serialcache.SerializerSource
import serialcache.SoftValueHolder
import statecore.ObservedState
import styleable.AttrSets
import targets.ValueTarget
import vectors.ReferenceVector
import views.RootViewHolder
import waiting.WaitListener

class SdkBridge : ValueSaver<Any?, Any?>, ModelBinding, RootViewHolder, SerializerSource, WaitListener {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both values unchanged; the caller decides which methods will work, for example a
     * BiMapper and a Mapper for save and restore, or a Runnable and k4_2 for onWaitFinished.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Pairs a serializer factory with an empty ClassValueStore, which serializerFor uses as its
     * per-class cache.
     */
    constructor(factory: Mapper) {
        this.primary = factory
        this.secondary = ClassValueStore()
    }

    /**
     * Code 17 keeps only the context in secondary and leaves primary null for cacheDir to fill.
     * Any other code reads the calendar style's attributes, stores the styles at indices 9 and 10
     * in primary and secondary, and recycles the TypedArray.
     */
    constructor(context: Context, i: Int) {
        when (i) {
            17 -> {
                this.secondary = context
                primary = null
            }
            else -> {
                val array = context.obtainStyledAttributes(
                    com.bumptech.glide.c_2.r0(
                        context,
                        CalendarPicker::class.java.canonicalName,
                        R.attr.materialCalendarStyle
                    ).data,
                    AttrSets.CALENDAR
                )
                ItemStyles.create(context, array.getResourceId(4, 0))
                ItemStyles.create(context, array.getResourceId(2, 0))
                ItemStyles.create(context, array.getResourceId(3, 0))
                ItemStyles.create(context, array.getResourceId(5, 0))
                val list = com.bumptech.glide.d_2.a0(context, array, 7)
                primary = ItemStyles.create(context, array.getResourceId(9, 0))
                ItemStyles.create(context, array.getResourceId(8, 0))
                this.secondary = ItemStyles.create(context, array.getResourceId(10, 0))
                Paint().color = list.defaultColor
                array.recycle()
            }
        }
    }

    // Detects the development platform (Unity or Flutter) for crash reports.
    constructor(holder: Holder) {
        // A non-zero id for the unity_version string means Unity, and the resolved string goes in
        // secondary. Otherwise primary becomes Flutter only if flutter_assets/NOTICES.Z opens; a
        // failed open, or no AssetManager, leaves both slots null.
        val context = holder.value as Context
        val id = ResourceLookup.identifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        if (id == 0) {
            if (context.assets != null) {
                try {
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                } catch (e: IOException) {
                    this.primary = null
                    secondary = null
                    return
                }
                this.primary = "Flutter"
                secondary = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
                return
            }
            this.primary = null
            secondary = null
            return
        }
        this.primary = "Unity"
        val string = context.resources.getString(id)
        secondary = string
        val message = "Unity Editor version is: " + string
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    constructor() {}

    /**
     * Code 14 pairs a 16-slot reference vector with a ReferenceQueue, code 15 gives two counters
     * starting at 0, and any other code gives an empty AtomicReference with a CompactStore(0).
     */
    constructor(i: Int) {
        when (i) {
            14 -> {
                primary = ReferenceVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            15 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                primary = AtomicReference<Any?>()
                secondary = CompactStore(0)
            }
        }
    }

    fun currentResult(): RenderResult {
        return ((secondary as ObservedState<*>).getValue() as RenderResult)
    }

    override fun clearTarget() {
        (secondary as ValueTarget).update(null)
    }

    override fun setModelState(state: ModelState) {
        throw IllegalStateException()
    }

    override fun getRoot(): View {
        return (primary as FullSeekPreviewLayout)
    }

    /**
     * The class's holder is read once without a lock and again inside synchronized(holder), so
     * concurrent callers create at most one entry per holder while its soft reference lives. The
     * factory's result, null included, is wrapped in a SerializerEntry, so a null serializer is
     * cached too, and the factory isn't called again until the GC clears the reference.
     */
    override fun serializerFor(type: ClassToken): KSerializer<Any>? {
        val holder = (secondary as ClassValueStore).get(ClassMapping.javaClassOf(type)) as SoftValueHolder
        var entry: Any? = holder.reference.get()
        if (entry == null) {
            synchronized(holder) {
                entry = holder.reference.get()
                if (entry == null) {
                    entry = SerializerEntry((primary as Mapper).invoke(type) as KSerializer<*>?)
                    holder.reference = SoftReference(entry)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (entry as SerializerEntry).serializer as KSerializer<Any>?
    }

    /**
     * Sets c on secondary to true before running the Runnable in primary, so the runnable already
     * sees it set.
     */
    override fun onWaitFinished() {
        (secondary as k4_2).c = (true)
        (primary as Runnable).run()
    }

    /**
     * save uses the BiMapper in primary, while restore uses the Mapper in secondary.
     */
    override fun save(scope: SaveScope, value: Any?): Any? {
        return (primary as BiMapper).invoke(scope, (value))
    }

    override fun restore(value: Any?): Any? {
        return (secondary as Mapper).invoke(value)
    }

    override fun getModelState(): ModelState {
        return (primary as ModelState)
    }

    /**
     * Starts a service in the app's own package for the fixed messaging-event action. An
     * IllegalStateException, which Android throws when a background start is refused, and any
     * other exception are only logged as warnings.
     */
    fun startClientService() {
        val logger = secondary as Logger
        logger.info("Trying to start the client app service")
        val mode = AppDefaults.mode
        val intent = Intent(("ru.rustore.sdk.pushclient.MESSAGING_EVENT"))
        val context = primary as Context
        intent.setPackage(context.packageName)
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            logger.warn("Unable to start service, possible background limitations: " + e.message)
        } catch (e: Exception) {
            logger.warn("Unable to start service", e)
        }
    }

    fun hasFlag(i: Int): Boolean {
        return (primary as FlagBits).flags.get(i)
    }

    /**
     * On the first call, builds a volley folder path under the cache dir of the context in
     * secondary and keeps it in primary. Only the File object is made; the directory itself isn't
     * created here.
     */
    fun cacheDir(): File {
        if ((primary as File?) == null) primary = File((secondary as Context).cacheDir, "volley")
        return (primary as File)
    }
}
