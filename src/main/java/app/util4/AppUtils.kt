/*
 * Combines an abstract base of byte-writing and comparison hooks with a companion of separate
 * helpers: kotlinx.serialization lookup for runtime values and type infos, URL text building from
 * a parsed URL object, a compact time-offset decoder, Material icon tinting and listener flags,
 * byte XOR and concatenation, range coercion, and Compose functions that follow the restart-group
 * and dirty-bit protocol. The only shared state is the cached audioManager field, which
 * getAudioManager reads and writes under the class lock. Some helpers call each other:
 * serializerFor and collectionSerializer recurse into one another, appendUrlFullTo uses
 * authorityOf and getPathString, and setCollectionItemInfo uses isLaidOutHorizontally. Also,
 * xorArrays delegates to xorBytes, and startCancellable hands failures to resumeWithException.
 */
package app.util4

import androidx.compose.foundation.background
import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.view.InputDevice
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import feedback.shared.sdk.api.network.entities.Button
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Page
import java.io.DataInput
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * The abstract members have no behavior here except bytesEqual; subclasses supply the writing,
 * reading, comparison and flag methods, and no companion helper calls any of them.
 */
abstract class AppUtils {
    abstract fun writeInt(argInt: Int)
    abstract fun writeByte(argByte: Int)
    abstract fun writeBytes(argBytes: ByteArray?, argOffset: Int, argLength: Int)
    abstract fun readString(buffer: ByteArray?, offset: Int, length: Int): String?
    abstract fun flushBuffer()
    abstract fun isClosed(): Boolean
    abstract fun compareBytes(buffer: ByteArray?, offset: Int, length: Int): Int
    /**
     * Equality means compareBytes returns exactly 0, so a subclass that overrides compareBytes
     * changes this result too unless it also overrides bytesEqual.
     */
    open fun bytesEqual(buffer: ByteArray?, offset: Int, length: Int): Boolean {
        return compareBytes(buffer, offset, length) == 0
    }
    abstract fun setCompressed(enabled: Boolean)
    abstract fun setFlag(enabled: Boolean)
    abstract fun writeChunk(first: Int, second: Int, text: String?, bytes: ByteArray?): Int
    /**
     * Stateless helpers apart from audioManager, called as AppUtils.name without an instance.
     */
    companion object {
        /**
         * Picks one element serializer for a whole collection. Nulls are dropped before lookup and
         * duplicates are merged by serialName, so listOf(1, 2, null) yields one Int serializer,
         * while listOf(1, "a") yields two and throws. The lookup goes through serializerFor, so
         * nested lists, sets and maps are resolved recursively.
         */
        @Suppress("UNCHECKED_CAST")
        fun collectionSerializer(
            collection: Collection<*>,
            module: SerializersModule
        ): KSerializer<Any> {

            // Collect serializers for all non-null elements in the collection.
            val serializers: List<KSerializer<Any>> = collection
                .filterNotNull()
                .map { serializerFor(it, module) }
                .distinctBy { it.descriptor.serialName }

            // Mixed element types are not supported.
            if (serializers.size > 1) {
                throw IllegalStateException(
                    "Serializing collections of different element types is not yet supported. " +
                            "Selected serializers: ${serializers.map { it.descriptor.serialName }}"
                )
            }

            // An empty or all-null collection has no element serializer and falls back to String's
            // serializer, so emptyList() is encoded as a list of strings.
            val serializer: KSerializer<Any> =
                serializers.firstOrNull() ?: (String.serializer() as KSerializer<Any>)
            // Nullability is added only when some element is null and the chosen serializer is not
            // already nullable; for listOf(1, null) the Int serializer becomes Int?, while
            // listOf(1, 2) keeps the non-null one.
            return if (serializer.descriptor.isNullable ||
                !collection.any { it == null }
            ) {
                serializer
            } else {
                serializer.nullable as KSerializer<Any>
            }
        }

        /**
         * Returns the cached AudioManager or obtains one, holding the AppUtils class lock for the
         * whole call so concurrent callers do not race on the field. On a thread whose looper is
         * not the main looper, the lookup is handed to an executor and this thread blocks on
         * condition.a(); the !! read afterwards needs that task to have stored audioManager. On
         * the main thread, or on a thread without a looper, the service is fetched directly.
         */
        fun getAudioManager(context: Context): AudioManager {
            synchronized(AppUtils::class.java) {
                val applicationContext = context.applicationContext
                if (applicationContext != null) {
                    audioManager = null
                }
                val current = audioManager
                if (current == null) {
                    val looper = Looper.myLooper()
                    if (looper != null && looper != Looper.getMainLooper()) {
                        // Fetch the service on a background thread and wait for it.
                        val condition = r6.f_2()
                        r6.b_2.o().execute(dm.a_2(20, applicationContext, condition))
                        condition.a()
                        return audioManager!!
                    }
                    // The lookup uses the application context taken above, not the context the
                    // caller passed in.
                    val audioManager2 =
                        applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager = audioManager2
                    return audioManager2
                }
                return current
            }
        }

        fun authorityOf(url: ln.b0_2): String {
            val result = StringBuilder()
            val authority = StringBuilder()
            val user = url.e
            val password = url.f
            if (user != null) {
                authority.append(user)
                if (password != null) {
                    authority.append(':')
                    authority.append(password)
                }
                authority.append("@")
            }
            result.append(authority.toString())

            /* Start appending authority. */
            result.append(url.a)
            // The port is left out when it is 0 or equals url.d().c, so port 80 with url.d().c of
            // 80 gives only the host.
            if (url.c != 0 && url.c != url.d().c) {
                result.append(":")
                result.append(url.c.toString())
            }
            return result.toString()
        }
        /**
         * Turns the stored segment list back into path text: [] gives "", [""] gives "/", ["",
         * "a", "b"] gives "/a/b", and ["a"] gives "a". setEncodedPath performs the split in the
         * other direction.
         */
        fun getPathString(url: ln.b0_2): String {
            val segments = url.h
            if (segments.isEmpty()) {
                return ""
            }
            if (segments.size == 1) {
                return if (segments.first().isEmpty()) "/" else segments.first()
            }
            return segments.joinToString("/")
        }

        /**
         * Reads field d of the object returned by source.q(); skipBytes uses it as the upper limit
         * on how much to skip.
         */
        fun sourceSize(source: rq.i_2): Long {
            return source.q().d
        }
        /**
         * Uses info.a when it is non-null; otherwise joins info.e and info.f with an x, so e = 640
         * and f = 480 give 640x480.
         */
        fun getSizeString(info: du.d_2): String {
            return info.a ?: "${info.e}x${info.f}"
        }

        /**
         * goAsync is called before launching, so the returned PendingResult can be handed to the
         * coroutine body together with block and scope. Per the Android API, the broadcast stays
         * pending until that result is finished. The scope's context combines eq.f0_2.e() with the
         * caller's context.
         */
        fun launchAsync(receiver: BroadcastReceiver, context: CoroutineContext, block: Function2<*, *, *>) {
            val scope = eq.f0_2.b(yo.j0_2.U(eq.f0_2.e(), context))
            val result = receiver.goAsync()
            eq.f0_2.E(scope, null, null, ab.q_2(block, scope, result, null), 3)
        }

        /**
         * Chooses a serializer from the runtime value rather than from a static type. null maps to
         * nullable String. Lists, sets and maps wrap whatever collectionSerializer picks for their
         * elements, keys and values. Any other value uses the module's contextual serializer for
         * its class, falling back to the class's generated serializer, which throws for a class
         * that has none.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerFor(input: Any?, module: SerializersModule): KSerializer<Any> {
            val serializer: KSerializer<*> = when (input) {
                null -> String.serializer().nullable
                is List<*> -> ListSerializer(collectionSerializer(input, module))
                is Array<*> -> {
                    input.firstOrNull()?.let { serializerFor(it, module) }
                        ?: ListSerializer(String.serializer())
                }
                is Set<*> -> SetSerializer(collectionSerializer(input, module))
                is Map<*, *> -> MapSerializer(
                    collectionSerializer(input.keys, module),
                    collectionSerializer(input.values, module)
                )
                // General serializer
                else -> {
                    module.getContextual(input::class, emptyList())
                        ?: input::class.serializer()
                }
            }
            return serializer as KSerializer<Any>
        }

        /**
         * Scans the event's changes, skipping any whose i is 2. At the first other change it
         * answers from the event's own input source and returns true only for mouse or touchpad.
         * If every change has i equal to 2, or there are no changes, the result is true.
         */
        fun isFromMouseOrTouchpad(event: r2.l): Boolean {
            val changes = event.a as List<*>
            val size = changes.size
            var index = 0
            while (index < size) {
                // Changes of type 2 don't decide the result.
                if ((changes[index] as r2.u_2).i == 2) {
                    index++
                    continue
                }
                val inputEvent = event.a()
                // event.a() may return null; a null source counts as neither mouse nor touchpad,
                // so the method returns false.
                if (inputEvent == null || !inputEvent.isFromSource(InputDevice.SOURCE_MOUSE)) {
                    val inputEvent2 = event.a()
                    if (inputEvent2 == null || !inputEvent2.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
                        return false
                    }
                }
                break
            }
            return true
        }

        /**
         * Reads one tagged entry. A leading byte of 'C', 'F' or 'P' selects the layout, and any
         * other byte throws IOException. An 'F' entry carries a UTF string followed by two
         * readVarLong values narrowed to Int. A 'P' entry is read by mv.e_2.q, and a 'C' entry
         * wraps that same read in mv.b_2.
         */
        fun readEntry(input: DataInput, id: String): gv.g_2 {
            val typeMask = input.readUnsignedByte()
            return when (typeMask) {
                'C'.code -> {
                    val zone = mv.e_2.q(input, id)
                    mv.b_2(zone)
                }
                'F'.code -> {
                    val value = mv.h_2(
                        id, input.readUTF(),
                        readVarLong(input).toInt(), readVarLong(input).toInt()
                    )
                    // An 'F' value equal to gv.g_2.c is replaced by that shared instance, so
                    // callers can compare it by identity.
                    val utc = gv.g_2.c
                    if (value == utc) utc else value
                }
                'P'.code -> mv.e_2.q(input, id)
                else -> throw IOException("Invalid encoding")
            }
        }
        /**
         * Decodes a value whose first byte's top two bits pick the width and unit. With 0, the low
         * 6 bits are the whole value; with 1, three more bytes follow; with 2, four more bytes
         * follow. With 3, a full 8-byte long is read and returned unscaled. In the first three
         * forms the low 6 bits of the first byte form the signed high part, and the result is
         * value times unitMillis.
         */
        fun readVarLong(input: DataInput): Long {
            val typeMask = input.readUnsignedByte()
            val value: Long
            val unitMillis: Long
            // typeMask ranges from 0 to 255, so shr 6 yields only 0 to 3, and the else branch
            // handles exactly the 0 case.
            when (typeMask shr 6) {
                1 -> {
                    // Minutes
                    val high = (typeMask shl 26 shr 2) or
                            (input.readUnsignedByte() shl 16) or
                            (input.readUnsignedByte() shl 8)
                    value = (input.readUnsignedByte() or high).toLong()
                    unitMillis = 60000L
                }
                2 -> {
                    // Seconds
                    value = (typeMask.toLong() shl 58 shr 26) or
                            (input.readUnsignedByte() shl 24).toLong() or
                            (input.readUnsignedByte() shl 16).toLong() or
                            (input.readUnsignedByte() shl 8).toLong() or
                            input.readUnsignedByte().toLong()
                    unitMillis = 1000L
                }
                3 -> {
                    return input.readLong()
                }
                else -> {
                    // Half hours
                    value = (typeMask shl 26 shr 26).toLong()
                    unitMillis = 1800000L
                }
            }
            return value * unitMillis
        }

        /**
         * Tints the button's icon with the single color its tint list picks for the combined
         * drawable states of the layout and the button. It does nothing when there is no drawable
         * or when the tint list is null or not stateful; applyIconTint also covers those cases.
         * The layout's states come first in the combined array, followed by the button's.
         */
        fun applyTint(
            textInputLayout2: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            checkableImageButtonTintList: ColorStateList?
        ) {
            val drawable = checkableImageButton.drawable
            if (checkableImageButton.drawable == null || checkableImageButtonTintList == null || !checkableImageButtonTintList.isStateful) {
                return
            }
            val drawableState = textInputLayout2.getDrawableState()
            val drawableState2 = checkableImageButton.drawableState
            // Arrays.copyOf pads the layout's states with zeros up to the joint length, and
            // arraycopy then fills that tail with the button's states. For example, 3 layout
            // states and 2 button states give a 5-element array.
            val copyOf = Arrays.copyOf(
                drawableState,
                drawableState.size + drawableState2.size
            )
            drawableState2.let{
                System.arraycopy(it, 0, copyOf, drawableState.size, drawableState2.size)
            }
            val colorForState = checkableImageButtonTintList.getColorForState(
                copyOf,
                checkableImageButtonTintList.defaultColor
            )
            // mutate() keeps this tint from reaching other drawables that share the same constant
            // state. The chosen color is wrapped in a one-color ColorStateList, so the tint no
            // longer follows later state changes.
            val mutate = drawable.mutate()
            mutate.setTintList(ColorStateList.valueOf(colorForState))
            checkableImageButton.setImageDrawable(mutate)
        }
        /**
         * Uses the same state merge as applyTint, but also applies a null or non-stateful tint
         * list directly, so null clears the tint. It sets the tint mode when one is given. A
         * non-null drawable is mutated first, and it is set back on the button only if mutate()
         * returned a different object.
         */
        fun applyIconTint(
            textInputLayout2: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            checkableImageButtonTintList: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            var drawable = checkableImageButton.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                if (checkableImageButtonTintList == null || !checkableImageButtonTintList.isStateful) {
                    drawable.setTintList(checkableImageButtonTintList)
                } else {
                    val drawableState = textInputLayout2.getDrawableState()
                    val drawableState2 = checkableImageButton.drawableState
                    val copyOf = Arrays.copyOf(
                        drawableState,
                        drawableState.size + drawableState2.size
                    )
                    drawableState2.let{
                        System.arraycopy(
                            it, 0,
                            copyOf, drawableState.size, drawableState2.size
                        )
                    }
                    val colorForState = checkableImageButtonTintList.getColorForState(
                        copyOf,
                        checkableImageButtonTintList.defaultColor
                    )
                    drawable.setTintList(ColorStateList.valueOf(colorForState))
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            if (checkableImageButton.getDrawable() != drawable) {
                checkableImageButton.setImageDrawable(drawable)
            }
        }
        /**
         * Sets one tint color on the drawable; unlike applyTint, it ignores drawable state.
         */
        fun setTintCompat(drawable: Drawable, i: Int) {
            drawable.setTint(i)
        }

        /**
         * Packs two floats into one Long by their raw IEEE bits, the first in the high 32 bits and
         * the second in the low 32; packFloats(1f, 2f) gives 0x3F80000040000000. The mask on the
         * low word is needed because toLong sign-extends: -1f has bits 0xBF800000, which would
         * otherwise fill the high word with ones. isLaidOutHorizontally reads and writes offsets
         * in this same layout.
         */
        fun packFloats(f1: Float, f2: Float): Long {
            val f1 = java.lang.Float.floatToRawIntBits(f1).toLong()
            val f2 = java.lang.Float.floatToRawIntBits(f2).toLong()
            return f1 shl 32 or (f2 and 0xffffffffL)
        }

        /**
         * Composable that passes three values derived from entry, through j1.j_2.b, to a
         * composable lambda built from stateHolder and content. changed holds the caller's
         * per-parameter bits in groups of three, starting at bit 1. Any group left at 0 is filled
         * in here from changedInstance: 4 for different, 2 for same. After the group ends, the
         * recompose scope is given a lambda built from the same arguments.
         */
        fun provideOwners(
            entry: e9.j_2,
            stateHolder: u1.c_2,
            content: androidx.compose.runtime.internal.ComposableLambda,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(233973821)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedInstance(entry)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(stateHolder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
            }
            // The body is skipped only when all three groups read "same", bit 0 is clear (0x93
            // masked to 146), and composerImpl.skipping returns true.
            if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                j1.j_2.b(
                    arrayOf<j1.z1_2>(l6.a_2.a.a(entry), i6.e_2.a.a(entry), x9.a_2.a.a(entry)),
                    androidx.compose.runtime.internal.composableLambda(composerImpl, 1808964477, true, f9.k_2(1, stateHolder, content)), composerImpl, 56
                )
            }
            val recomposeScope = composerImpl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(a00.e_2(entry, stateHolder, content, changed, 26))
            }
        }

        /**
         * Resumes the intercepted continuation with Unit through jq.b_2.h. If that throws, the
         * error goes to resumeWithException, which fails coroutine with it and then rethrows, so
         * the caller still sees the exception.
         */
        fun startCancellable(completion: Continuation<Unit>, coroutine: eq.a_2) {
            try {
                jq.b_2.h(completion.intercepted(), Unit)
            } catch (e: Throwable) {
                resumeWithException(coroutine, e)
            }
        }

        /**
         * Composable that obtains a ViewModel of class f9.a_2 from the current owner and stores a
         * value built from stateHolder in its field c. It then calls stateHolder.f with the
         * ViewModel's field b and content. The initializer handed to the factory is remembered
         * once, so later recompositions reuse the same object. When no owner is provided, it
         * throws IllegalStateException.
         */
        fun provideSaveableState(stateHolder: u1.c_2, content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(832919318)
            // Unlike provideOwners, both parameters' change bits are always recomputed and ORed
            // over changed. (dirty and 0x13) == 18 holds when both are marked same (bits 1 and 4)
            // and bit 0 is clear.
            val dirty = (if (composerImpl.changedInstance(stateHolder)) 4 else 2) or changed or
                    (if (composerImpl.changedInstance(content)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                var remembered = composerImpl.rememberedValue()
                if (remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = eb0.d_2(29)
                    composerImpl.updateRememberedValue(remembered)
                }
                val initializer = remembered as Function1<*, *>
                val owner = l6.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = f9.a_2::class
                val factoryBuilder = androidx.room.h0_2(1)
                factoryBuilder.b(f9.a_2::class, initializer)
                // The owner's default creation extras are used when it implements
                // HasDefaultViewModelProviderFactory; otherwise k6.a_2.b is passed.
                val viewModel = com.google.android.gms.internal.measurement.e4_2.F(
                    modelClass, owner, null, factoryBuilder.d(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else k6.a_2.b,
                    composerImpl
                ) as f9.a_2
                viewModel.c = e0.b_2(stateHolder)
                // (dirty shl 6) and 0x380 moves stateHolder's bits 1 to 3 up to bits 7 to 9, and
                // dirty and 0x70 keeps content's bits 4 to 6 in place, so the callee receives both
                // change states.
                stateHolder.f(viewModel.b, content, composerImpl, ((dirty shl 6) and 0x380) or (dirty and 0x70))
            }
            val recomposeScope = composerImpl.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.updateScope(a00.j0_2(stateHolder, content, changed, 22))
            }
        }

        /**
         * Returns a progression with the same first and last bounds and a new step size, keeping
         * the direction given by the sign of progression.d. For first 10, last 1 and d = -1,
         * step(3, ...) gives (10, 1, -3). A d of 0 is treated like a negative one, and a step of 0
         * or less throws.
         */
        fun step(step: Int, progression: sp.g_2): sp.e_2 {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = progression.b
            val last = progression.c
            val signedStep = if (progression.d <= 0) -step else step
            return sp.e_2(first, last, signedStep)
        }

        /**
         * Composable that shows the current page. It reads the page index state, the page list and
         * an item holder from composition locals, turns the page's fields and then its buttons
         * into renderable items, and emits them in order inside one layout node. The item list is
         * rebuilt only when the index value changes or nothing is remembered yet. Each rebuild is
         * also pushed to itemsHolder.a. An index past the end of the page list gives no page and
         * an empty item list.
         */
        fun mainContent(composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(1654678132)
            // There are no parameters to compare, so the body is skipped only when changed is 0
            // and the composer allows skipping.
            if (changed == 0 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val pageIndex = composerImpl.consume(zm0.b2_2.a) as androidx.compose.runtime.MutableState<Any?>
                val pages = composerImpl.consume(zm0.c1_2.a) as zm0.n6_2
                val itemsHolder = composerImpl.consume(zm0.v2_2.a) as zm0.p0_2
                val indexValue = pageIndex.value
                composerImpl.startReplaceableGroup(1157296644)
                val indexChanged = composerImpl.changed(indexValue)
                var remembered = composerImpl.rememberedValue()
                // composerImpl.changed(indexValue) runs on every pass, before the ||, so its slot
                // stays aligned whether or not anything is remembered.
                if (indexChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                    val pageList = pages.c()
                    val pageHolder = pageList.getOrNull((pageIndex.value as Number).toInt()) as zm0.g2_2?
                    val items: List<zm0.k4_2>
                    if (pageHolder != null) {
                        val page: Page = pageHolder.a
                        // Fields come before buttons in the item order; the first argument to
                        // zm0.e6_2 is 1 for fields and 0 for buttons.
                        val fieldItems = page.fields.map { field: Field -> zm0.e6_2(1, field) }
                        val buttonItems = page.buttons.map { button: Button -> zm0.e6_2(0, button) }
                        items = (fieldItems + buttonItems).map { element ->
                            val item = element as zm0.s7_2
                            // The item kind's ordinal picks the composable wrapper. Ordinals 0 and
                            // 1 share one wrapper, 2 and 4 share another, and 8 and 10 both use
                            // zm0.m. Ordinal 11 throws, so a page containing that kind cannot be
                            // shown here, and any ordinal above 13 throws
                            // NoWhenBranchMatchedException.
                            when (item.d().ordinal) {
                                0, 1 -> zm0.w4_2(item)
                                2, 4 -> zm0.y3_2(item)
                                3 -> zm0.u0_2(item)
                                5 -> zm0.y5_2(item)
                                6 -> zm0.u4_2(item)
                                7 -> zm0.x2_2(item)
                                8 -> zm0.m(item)
                                9 -> zm0.n0_2(item)
                                10 -> zm0.m(item)
                                11 -> throw IllegalStateException("\u041d\u0435 \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u043c\u043e \u0434\u043b\u044f MainContent, \u0441\u043c. PrivacyContent")
                                12 -> zm0.t3_2(item)
                                13 -> zm0.x1_2(item)
                                else -> throw kotlin.NoWhenBranchMatchedException()
                            }
                        }
                        remembered = items
                    } else {
                        items = emptyList()
                        remembered = items
                    }
                    // itemsHolder receives the new list before it is stored as the remembered
                    // value, including the empty list when no page matches the index.
                    itemsHolder.a(items)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val contentItems = remembered as List<zm0.k4_2>
                val modifier = h0.c_2.C(androidx.compose.ui.Modifier, 16f, 0.0f, 2)
                val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = h0.a0_2.a(h0.n_2.c, horizontalAlignment, composerImpl, 48)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val skippableContent = v2.y_2.m(modifier)
                composerImpl.startReusableNode()
                // On first composition a new layout node is created; on later passes the existing
                // node is reused, and only its properties are updated below.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written when inserting or when it differs from the stored value,
                // so an unchanged node skips the update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    op.a_2.e(compositeKeyHash, setCompositeKeyHash, composerImpl, compositeKeyHash)
                }
                xv.c_2.h(skippableContent, j1.o2_2(composerImpl), composerImpl)
                // Each item is drawn by item.d between composerImpl.b0 (given the item) and
                // endReplaceGroup, so every group opened in this loop is closed before the next
                // item.
                for (item in contentItems) {
                    composerImpl.b0(-1647520733, item)
                    item.d(composerImpl, 8)
                    composerImpl.endReplaceGroup()
                }
                h0.y0_2.v(composerImpl, false, true, false, false)
            }
            val recomposeScope = composerImpl.endRestartGroup() ?: return
            recomposeScope.updateScope(zm0.b1_2(changed, 4))
        }

        /**
         * Passes a named counter value to y2.c0_2.c only on API level 29 and above; on older
         * releases the call does nothing.
         */
        fun setTraceCounter(value: Long, name: String) {
            if (Build.VERSION.SDK_INT >= 29) {
                y2.c0_2.c(value, name)
            }
        }

        /**
         * Composable that renders text with the theme's t() and h() values and a modifier built
         * from 24f, 16f, 24f and 0f. The skip test (dirty and 0xb) == 2 holds when text compared
         * equal and no force bit is set. dirty and 0xe passes text's change bits on to pw.j_2.c.
         */
        fun pageTitle(text: String, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-1372912160)
            val dirty = (if (composerImpl.changed(text)) 4 else 2) or changed
            if ((dirty and 0xb) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val theme = composerImpl.consume(zm0.q2_2.a) as zm0.f3_2
                val horizontalPadding = 24f
                pw.j_2.c(
                    text, h0.c_2.E(androidx.compose.ui.Modifier, horizontalPadding, 16f, horizontalPadding, 0.0f, 8),
                    theme.t(), theme.h(), null, composerImpl, dirty and 0xe, 16
                )
            }
            val recomposeScope = composerImpl.endRestartGroup() ?: return
            recomposeScope.updateScope(zm0.q3_2(text, changed, 0))
        }

        /**
         * Builds start until end as closed bounds start to end - 1 with step 1: until(0, 5) gives
         * 0..4, and until(5, 5) gives 5..4, whose first exceeds its last. For end equal to
         * Int.MIN_VALUE, subtracting 1 would wrap, so that case returns sp.g_2.e instead.
         */
        fun until(start: Int, end: Int): sp.g_2 {
            if (end <= Int.MIN_VALUE) {
                return sp.g_2.e
            }
            return sp.g_2(start, end - 1, 1)
        }

        /**
         * Composable that hands pb.g_2.h a composable lambda built from dirty and resultCallback.
         * resultCallback is compared by instance, so passing a new lambda object on each
         * recomposition prevents skipping.
         */
        fun feedbackContent(resultCallback: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-1798956041)
            val dirty = (if (composerImpl.changedInstance(resultCallback)) 4 else 2) or changed
            if ((dirty and 0xb) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                pb.g_2.h(r1.e_2.b(composerImpl, 119812624, zm0.u_2(dirty, 1, resultCallback)), composerImpl, 6)
            }
            val recomposeScope = composerImpl.endRestartGroup() ?: return
            recomposeScope.updateScope(zm0.o0_2(changed, 0, resultCallback))
        }

        /**
         * Composable that draws a circular selection mark. The color comes from the theme: w()
         * whenever the boolean state in zm0.g3_2 is true, otherwise y() when selected and r() when
         * not. The modifier chain layers a transparent rectangle adjusted by zm0.c5_2.c, a circle
         * in a halo color derived from color by parsing a color string, a circle in color.g(), and
         * a circle in theme.l(). Between these layers are h0.c_2.A steps of 4f, 4f and finally
         * 10f.
         */
        fun selectionIndicator(selected: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-673486144)
            // selected's change bits are ORed in only for this skip test and are not kept in a
            // variable.
            if ((((if (composerImpl.changed(selected)) 4 else 2) or changed) and 0xb) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val theme = composerImpl.consume(zm0.q2_2.a) as zm0.f3_2
                // When the g3_2 state is true, it takes precedence over selected in choosing the
                // color.
                val color: zm0.i8_2 = if ((composerImpl.consume(zm0.g3_2.a) as androidx.compose.runtime.MutableState<Any?>).value as Boolean) {
                    theme.w()
                } else if (selected) {
                    theme.y()
                } else {
                    theme.r()
                }
                val transparent = e2.v_2.h
                val rectangleShape = androidx.compose.ui.graphics.RectangleShape
                val base = h0.n2_2.j(androidx.compose.ui.Modifier.background(transparent, rectangleShape), zm0.c5_2.c)
                val haloColor = e2.c0_2.c(
                    Color.parseColor(com.google.android.gms.internal.measurement.l4_2.b(77, color).c)
                )
                val circleShape = p0.f_2.a
                val halo = base.background(haloColor, circleShape)
                val padding = 4f
                b0.p_2.b(
                    h0.c_2.A(
                        (h0.c_2.A(b0.p_2.h(h0.c_2.A(halo, padding), e2.c0_2.c(color.g()), circleShape), padding)).background(me.a_2.g(theme.l()), circleShape), 10f
                    ),
                    y.b0_2(27, theme), composerImpl, 0
                )
            }
            val recomposeScope = composerImpl.endRestartGroup() ?: return
            recomposeScope.updateScope(zm0.z6_2(selected, changed, 0))
        }

        fun appendUrlFullTo(url: ln.b0_2, out: StringBuilder) {
            out.append(url.d().b)
            when (url.d().b) {
                "mailto" -> {
                    val userInfo = StringBuilder()
                    val user = url.e
                    val password = url.f
                    if (user != null) {
                        userInfo.append(user)
                        if (password != null) {
                            userInfo.append(':')
                            userInfo.append(password)
                        }
                        userInfo.append("@")
                    }
                    val credentials = userInfo.toString()
                    val host = url.a
                    out.append(":")
                    out.append(credentials)
                    out.append(host)
                    return
                }
                "tel" -> {
                    val host = url.a
                    out.append(":")
                    out.append(host)
                    return
                }
                "data" -> {
                    val host = url.a
                    out.append(":")
                    out.append(host)
                    return
                }
                "file" -> {
                    val host = url.a
                    val path = getPathString(url)
                    out.append("://")
                    out.append(host)
                    if (path.isEmpty() || !path[0].equals('/', false)) {
                        out.append('/')
                    }
                    out.append(path)
                    return
                }
                "about" -> {
                    val host = url.a
                    out.append(":")
                    out.append(host)
                    return
                }
            }
            out.append("://")
            out.append(authorityOf(url))
            val path = getPathString(url)
            val parameters = url.i
            val trailingQuery = url.b
            // A blank path adds nothing here, and a path without a leading slash gets a separating
            // /, so segments ["a", "b"] yield /a/b after the authority.
            if (!path.isBlank() && !path.startsWith("/")) {
                out.append('/')
            }
            out.append(path)
            if (!parameters.isEmpty() || trailingQuery) {
                out.append("?")
            }
            val pairs = ArrayList<Pair<String, String?>>()
            @Suppress("UNCHECKED_CAST")
            for (entry in parameters.a() as Iterable<Map.Entry<String, List<String>>>) {
                val key = entry.key
                val values = entry.value
                // A key with no values still appears once, paired with null rather than dropped,
                // and the lb0.c_2 transform formats that pair.
                val keyPairs: List<Pair<String, String?>> = if (values.isEmpty()) {
                    listOf(Pair(key, null))
                } else {
                    values.map { Pair(key, it) }
                }
                pairs.addAll(keyPairs)
            }
            pairs.joinTo(out, "&", transform = lb0.c_2(6))
            if (url.g.length > 0) {
                out.append('#')
                out.append(url.g)
            }
        }

        // Returns the first change of the first event whose type matches and whose changes all pass the check.
        suspend fun awaitFirstChange(scope: r2.b_2): Any? {
            // Loops until a matching event arrives. An event that fails the mask test on event.d,
            // or that contains a change rejected by r2.t_2.a, is discarded, and the next one is
            // awaited.
            while (true) {
                val event = r2.b_2.j(scope) as r2.l
                val changes = event.a as List<*>
                if ((event.d and 0x42) != 0) {
                    val size = changes.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            return changes[0]
                        }
                        if (!r2.t_2.a(changes[index] as r2.u_2)) {
                            break
                        }
                        index++
                    }
                }
            }
        }

        /**
         * Runs a composition for widget inside scope until widget.c returns, then tears it down.
         * It creates a frame clock, a recomposer with its own job and an exception handler built
         * from scope, widget and context, and a composition that applies into root. When the
         * parent context has a Job, a2.g_2 is registered on it through C. Two coroutines are
         * started in scope, hq.m.o is called with ready, and then widget.c runs. The finally block
         * disposes the composition, the frame clock, the first launched job and the recomposer in
         * that order, whether widget.c returns or throws.
         */
        suspend fun runComposition(
            scope: c6.b0_2,
            context: Context,
            widget: v5.l,
            session: c6.z_2,
            config: c6.q_2
        ) {
            val frameClock = c6.f_2(scope)
            val job = eq.f0_2.E(scope, null, null, c6.w_2(2, 0, null), 3)
            val parentScope = scope.b
            val root = v5.f1_2(50)
            val ready = hq.m.c(false)
            val exceptionHandler = c6.r_2(scope, widget, context)
            val recomposerJob = eq.f0_2.c()
            val parentJob = parentScope.n().get(kotlinx.coroutines.Job) as kotlinx.coroutines.Job?
            parentJob?.C(a2.g_2(6, recomposerJob))
            val recomposerContext = parentScope.n().plus(recomposerJob).plus(exceptionHandler)
            val recomposer = j1.g2_2(recomposerContext)
            val applier = t5.b_2(root)
            val composition = j1.b0_2(recomposer, applier)
            try {
                eq.f0_2.E(
                    scope, frameClock, null,
                    androidx.lifecycle.o0_2(composition, widget, context, recomposer, scope, null, 2), 2
                )
                eq.f0_2.E(scope, null, null, c6.u_2(recomposer, widget, ready, context, root, scope, session, null), 3)
                hq.m.o(ready, c6.v_2(2, null))
                widget.c(context, a2.h_2(scope, session, frameClock, 2))
            } finally {
                composition.a()
                frameClock.a()
                job.b(null)
                recomposer.A()
            }
        }

        /**
         * Returns type info for the first type argument of the given type, so List<String> yields
         * String's class and type. A null kotlinType, or a star projection as the first argument,
         * throws NullPointerException through !!. A type with no arguments throws
         * IndexOutOfBoundsException.
         */
        fun argumentTypeInfo(typeInfo: xn.a_2): xn.a_2 {
            val kotlinType = typeInfo.b!!
            val argumentType = kotlinType.arguments[0].type!!
            val argumentClass = argumentType.classifier as KClass<*>
            return xn.a_2(argumentClass, argumentType)
        }

        /**
         * Suspends a producer until it is resumed, then always runs block in finally, whether it
         * resumed normally or was cancelled. The guard compares the current coroutine's Job with
         * scope by identity, so a call from any other coroutine throws. Inside, a cancellable
         * continuation is created and its handler is registered with scope through o0;
         * cancellable.r() supplies the suspension result.
         */
        suspend fun awaitClose(scope: gq.w_2, block: () -> Unit) {
            if (coroutineContext[kotlinx.coroutines.Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = eq.m(1, continuation.intercepted())
                    cancellable.s()
                    (scope as gq.v_2).o0(gq.u_2(0, cancellable))
                    cancellable.r()
                }
            } finally {
                block()
            }
        }

        // True when the nodes are spread more along x than along y.
        fun isLaidOutHorizontally(nodes: ArrayList<f3.q_2>): Boolean {
            // Fewer than two nodes count as horizontal. For each neighboring pair, it takes the
            // absolute x and y differences of g().d(), which carries x in the high 32 bits and y
            // in the low 32 as packFloats does. It repacks them and folds all pairs with d2.b_2.h.
            // The result is true only when the folded y is strictly less than the folded x; equal
            // totals give false.
            if (nodes.size >= 2) {
                val offsets: List<d2.b_2> = nodes.zipWithNext { previous, next ->
                    val dx = Math.abs(
                        java.lang.Float.intBitsToFloat((previous.g().d() shr 32).toInt())
                                - java.lang.Float.intBitsToFloat((next.g().d() shr 32).toInt())
                    )
                    val dy = Math.abs(
                        java.lang.Float.intBitsToFloat((previous.g().d() and 0xffffffffL).toInt())
                                - java.lang.Float.intBitsToFloat((next.g().d() and 0xffffffffL).toInt())
                    )
                    val packed = (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(dy).toLong() and 0xffffffffL)
                    d2.b_2(packed)
                }
                // A single pair is used as it is; reduce would return the same element, so this
                // branch only avoids the call.
                val total: Long = if (offsets.size == 1) {
                    offsets.first().a
                } else {
                    offsets.reduce { sum, offset -> d2.b_2(d2.b_2.h(sum.a, offset.a)) }.a
                }
                val totalX = java.lang.Float.intBitsToFloat((total shr 32).toInt())
                if (!(java.lang.Float.intBitsToFloat((total and 0xffffffffL).toInt()) < totalX)) {
                    return false
                }
            }
            return true
        }

        /**
         * Builds a vm.a_2 over call.b, then sets its c and d from the call's c() and d(). Both
         * receive the new object, so they can only be created after it. Headers are read once from
         * call.d().a() before wrapping and passed to vm.c_2 together with content.
         */
        fun wrapCall(call: vm.f_2, content: Function1<*, *>): vm.a_2 {
            val headers = call.d().a()
            val wrapped = vm.a_2(call.b)
            wrapped.c = vm.b_2(wrapped, call.c(), 0)
            wrapped.d = vm.c_2(wrapped, call.d(), content, headers)
            return wrapped
        }

        /**
         * Chooses a serializer for a type info. A generic type such as List<Int> is resolved from
         * the full Kotlin type through serializerOrNull, which already accounts for a nullable
         * type. Otherwise, or when that lookup returns null, the module's contextual serializer
         * for the class is used, then the class's own serializer. In that case nullable is added
         * only when the Kotlin type is marked nullable.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerForTypeInfo(module: SerializersModule, typeInfo: xn.a_2): KSerializer<*> {
            val type = typeInfo.a
            val kotlinType = typeInfo.b
            if (kotlinType != null) {
                val serializer = if (kotlinType.arguments.isEmpty()) {
                    null
                } else {
                    module.serializerOrNull(kotlinType)
                }
                if (serializer != null) {
                    return serializer
                }
            }
            val serializer = module.getContextual(type as KClass<Any>, emptyList())
                ?: (type as KClass<Any>).serializer()
            return if (kotlinType != null && kotlinType.isMarkedNullable) serializer.nullable else serializer
        }

        /**
         * Fills info with node's position among its parent's children that carry f3.u_2.I. It
         * returns early when node has no parent, the parent lacks f3.u_2.e, the parent's f3.u_2.f
         * info has a negative a or b, or node lacks f3.u_2.I. The index counts those siblings
         * whose c.w() is lower than node's: with siblings at 3, 7 and 9 and node at 7, the index
         * is 1. A horizontal layout puts the index in the column with row 0, otherwise in the row
         * with column 0, each spanning 1.
         */
        fun setCollectionItemInfo(node: f3.q_2, info: y4.c_2) {
            if (node.k().b.g(f3.u_2.g) != null) {
                throw ClassCastException()
            }
            val parent = node.l() ?: return
            if (parent.k().b.g(f3.u_2.e) == null) {
                return
            }
            val collectionInfo = parent.k().b.g(f3.u_2.f) as f3.c_2?
            if (collectionInfo != null && (collectionInfo.a < 0 || collectionInfo.b < 0)) {
                return
            }
            if (!node.k().b.c(f3.u_2.I)) {
                return
            }
            val selectableSiblings = ArrayList<f3.q_2>()
            val children = f3.q_2.j(4, parent) as List<*>
            val size = children.size
            var index = 0
            for (i in 0 until size) {
                val child = children[i] as f3.q_2
                if (child.k().b.c(f3.u_2.I)) {
                    selectableSiblings.add(child)
                    if (child.c.w() < node.c.w()) {
                        index++
                    }
                }
            }
            if (selectableSiblings.isNotEmpty()) {
                val horizontal = isLaidOutHorizontally(selectableSiblings)
                val rowIndex = if (horizontal) 0 else index
                val columnIndex = if (horizontal) index else 0
                // A missing selection value counts as not selected.
                val selected = node.k().b.g(f3.u_2.I) ?: java.lang.Boolean.FALSE
                info.j(d7.c_2.c(rowIndex, 1, columnIndex, 1, selected as Boolean))
            }
        }

        /**
         * Splits encoded path text into url.h. Blank text gives no segments, and exactly / gives
         * ln.c0_2.a. Anything else is split on every /, so /a/b gives ["", "a", "b"], and a
         * trailing slash leaves an empty last segment. getPathString joins these back together.
         */
        fun setEncodedPath(url: ln.b0_2, value: String) {
            url.h = if (value.isBlank()) {
                emptyList()
            } else if (value == "/") {
                ln.c0_2.a
            } else {
                value.split('/').toMutableList()
            }
        }

        /**
         * Sets the button's focus, click and accessibility flags from which listeners exist. It is
         * focusable and important for accessibility if it has a click listener or
         * onLongClickListener is non-null. It is clickable and pressable only with a click
         * listener, and long-clickable only when onLongClickListener is non-null. Only the
         * nullness of onLongClickListener is used here.
         */
        fun setListener(
            checkableImageButton: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?
        ) {
            val hasOnClickListeners = checkableImageButton.hasOnClickListeners()
            val hasOnLongClickListeners = onLongClickListener != null
            val shouldBeFocusable = hasOnClickListeners || hasOnLongClickListeners
            checkableImageButton.setFocusable(shouldBeFocusable)
            checkableImageButton.setClickable(hasOnClickListeners)
            checkableImageButton.setPressable(hasOnClickListeners)
            checkableImageButton.setLongClickable(hasOnLongClickListeners)
            checkableImageButton.setImportantForAccessibility(
                if (shouldBeFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        /**
         * Maps an integer code to an ImageView.ScaleType; 4 and every unlisted value, including
         * negatives, give CENTER, and no code yields MATRIX.
         */
        fun scaleTypeOf(i: Int) = when (i) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        /**
         * Composable that returns a state started at flow.value and updated by a producer built
         * from the lifecycle, STARTED, an empty coroutine context and flow. When bit 0 of defaults
         * is set, owner is ignored and the owner comes from the composition local i6.e_2.a;
         * otherwise owner must be non-null or !! throws. The three rememberedValue reads use
         * consecutive slots, so their order must stay as written.
         */
        fun collectWithLifecycle(
            flow: hq.g1_2,
            owner: d.n_2?,
            composer: androidx.compose.runtime.Composer,
            defaults: Int
        ): androidx.compose.runtime.MutableState<Any?> {
            var lifecycleOwner: LifecycleOwner? = owner
            if ((defaults and 1) != 0) {
                lifecycleOwner = (composer as androidx.compose.runtime.Composer).consume(i6.e_2.a) as LifecycleOwner
            }
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val minActiveState = Lifecycle.State.STARTED
            val initialValue = flow.value
            val lifecycle: Lifecycle = lifecycleOwner!!.lifecycle
            keys[1] = lifecycle
            keys[2] = minActiveState
            val context = EmptyCoroutineContext
            keys[3] = context
            val composerImpl = composer as androidx.compose.runtime.Composer
            // Kotlin's or on Boolean does not short-circuit, so all four change checks run on
            // every pass and keep their slots aligned. A change in any of them rebuilds the
            // producer block.
            val invalid = composerImpl.changedInstance(lifecycle) or composerImpl.changed(minActiveState.ordinal) or
                    composerImpl.changedInstance(context) or composerImpl.changedInstance(flow)
            var producer = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (invalid || producer === empty) {
                val block = c6.c0_2(lifecycle, minActiveState, context, flow, null, 5)
                composerImpl.updateRememberedValue(block)
                producer = block
            }
            val producerBlock = producer as Function2<*, *, *>
            var remembered = composerImpl.rememberedValue()
            // The state is created once from the flow's value at that moment; later recompositions
            // keep the same state object even when flow changes.
            if (remembered === empty) {
                remembered = j1.j_2.A(initialValue)
                composerImpl.updateRememberedValue(remembered)
            }
            val state = remembered as androidx.compose.runtime.MutableState<Any?>
            val effectKeys = keys.copyOf(4)
            val producerChanged = composerImpl.changedInstance(producerBlock)
            var effect = composerImpl.rememberedValue()
            // A new producer block means a new effect, so the effect tracks the same inputs that
            // invalidate the producer.
            if (producerChanged || effect === empty) {
                effect = j1.a3_2(producerBlock, state, null, 3)
                composerImpl.updateRememberedValue(effect)
            }
            j1.j_2.i(effectKeys, effect as Function2<*, *, *>, composerImpl)
            return state
        }

        /**
         * Calls source.s(byteCount) first, then skips at most sourceSize(source) bytes and returns
         * the count skipped. Asking for 10 bytes when the size is 4 after that call skips and
         * returns 4.
         */
        fun skipBytes(source: rq.i_2, byteCount: Long): Long {
            source.s(byteCount)
            val min = Math.min(byteCount, sourceSize(source))
            source.q().skip(min)
            return min
        }
        /**
         * Resumes continuation with a failure and then throws the same error, which is why the
         * return type is Nothing. An eq.m0_2 is first unwrapped to its b field, so both the
         * continuation and the caller see the inner error.
         */
        fun resumeWithException(continuation: Continuation<*>, exception: Throwable): Nothing {
            var err = exception
            if (err is eq.m0_2) {
                err = err.b
            }
            continuation.resumeWith(Result.failure(err))
            throw err
        }

        /**
         * XORs length bytes read from x and y into output, advancing the positions of all three
         * buffers by length. Bounds are checked against remaining() before any byte moves, so a
         * buffer that is too short throws with nothing written. For example, an x byte of 0x0F and
         * a y byte of 0xFF write 0xF0.
         */
        @Throws(IllegalArgumentException::class)
        fun xorBuffers(
            output: ByteBuffer,
            x: ByteBuffer,
            y: ByteBuffer,
            length: Int
        ) {
            if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor "
                            + "result in out-of-bond accesses."
                )
            }
            for (i in 0 until length) {
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        /** Computes bitwise XOR of `length` bytes of `x` and `y` starting at the given offsets.
         * @throws IllegalArgumentException when the offsets and length fall outside `x` or `y`
         */
        @Throws(IllegalArgumentException::class)
        fun xorBytes(
            offsetX: Int,
            offsetY: Int,
            length: Int,
            x: ByteArray,
            y: ByteArray
        ): ByteArray {
            // x.size - length < offsetX is the overflow-free form of offsetX + length > x.size.
            // With x of 5 bytes, length 3 and offsetX 2 the check passes; with x of 4 bytes it
            // throws.
            if (length < 0
                || x.size - length < offsetX
                || y.size - length < offsetY
            ) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor "
                            + "result in out-of-bond accesses."
                )
            }
            val res = ByteArray(length)
            for (i in 0 until length) {
                res[i] = (x[i + offsetX].toInt() xor y[i + offsetY].toInt()).toByte()
            }
            return res
        }

        /** Computes bitwise XOR of `x` and `y`.
         * @throws IllegalArgumentException when `x` and `y` is of different length
         */
        @Throws(IllegalArgumentException::class)
        fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            // Equal sizes with zero offsets always pass xorBytes' checks, so only the size
            // comparison here can throw.
            return xorBytes(0, 0, x.size, x, y)
        }

        /**
         * Joins the chunks into one new array in argument order; no chunks give an empty array.
         * The first pass sums the sizes and the second copies, so chunks of 3 and 4 bytes give 7
         * bytes, with the second chunk starting at index 3.
         */
        @Throws(GeneralSecurityException::class)
        fun concatBytes(vararg chunks: ByteArray): ByteArray {
            var size = 0
            for (chunk in chunks) {
                // Written as size > MAX_VALUE - chunk.size so the check itself cannot overflow; it
                // throws instead of letting size wrap negative.
                if (size > Int.MAX_VALUE - chunk.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                size += chunk.size
            }
            val res = ByteArray(size)
            var pos = 0
            for (chunk in chunks) {
                System.arraycopy(chunk, 0, res, pos, chunk.size)
                pos += chunk.size
            }
            return res
        }
        /**
         * Cache read and written by getAudioManager while it holds the AppUtils class lock.
         */
        var audioManager: AudioManager? = null
        /**
         * Clamps value into minimumValue..maximumValue, so 15.0 with bounds 0.0 and 10.0 gives
         * 10.0. The check is written as !(min > max), so a NaN bound passes it, and a NaN value
         * fails both comparisons and is returned unchanged.
         */
        public
        fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
            require(!(minimumValue > maximumValue)) { "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue." }
            if (value < minimumValue) return minimumValue
            return if (value > maximumValue) maximumValue else value
        }
        /**
         * Float version with the same NaN handling as the Double one; equal bounds are allowed and
         * map every non-NaN value outside them to that bound.
         */
        public
        fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
            require(!(minimumValue > maximumValue)) { "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue." }
            if (value < minimumValue) return minimumValue
            return if (value > maximumValue) maximumValue else value
        }
        /**
         * Equal bounds are allowed; only a minimum greater than the maximum throws. coerceIn(-3,
         * 0, 10) gives 0.
         */
        public
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            require(minimumValue <= maximumValue) { "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue." }
            if (value < minimumValue) return minimumValue
            return if (value > maximumValue) maximumValue else value
        }
        /**
         * Clamps into the range's first..last and throws when range.isEmpty() is true.
         * coerceIn(12, until(0, 10)) gives 9, because until stores last as 9.
         */
        public
        fun coerceIn(value: Int, range: sp.g_2): Int {
            val last = range.c
            val first = range.b
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < first) return first
            return if (value > last) last else value
        }
        /**
         * Long version with the same rule: a minimum greater than the maximum throws, so
         * coerceIn(5L, 10L, 0L) throws IllegalArgumentException.
         */
        public
        fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
            require(minimumValue <= maximumValue) { "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue." }
            if (value < minimumValue) return minimumValue
            return if (value > maximumValue) maximumValue else value
        }
        /**
         * Throws when range.c() reports the range as empty. Otherwise it returns start when
         * d(value, start) holds and d(start, value) does not, end in the mirrored case against
         * end, and value itself in every other case, so a value equal to a bound is returned as it
         * is.
         */
        public
        fun coerceIn(value: Comparable<*>, range: sp.d_2): Comparable<*> {
            val end = range.b
            val start = range.a
            if (range.c()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            // The range's own comparison decides whether the value lies outside it.
            if (range.d(value, start) && !range.d(start, value)) {
                return start
            }
            return if (range.d(end, value) && !range.d(value, end)) end else value
        }
    }
}
