/*
 * Groups unrelated stateless helpers: fragment state labels and view visibility changes, direct
 * Compose composer operations, Koin lookups, a FIPS availability check, and small string and
 * integer builders. The integer codes 1 to 4 mean the same final states in finalStateToString and
 * applyVisibilityState, so the two must change together. The Compose helpers work on the
 * composer's slot table themselves. They store remembered values, open or close groups and
 * schedule applier changes, so each must be called at exactly the point in composition its caller
 * expects. Most of the trailing one-line members forward to the helpers above under other names.
 */
package app.dispatch

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.dp
import app.analytics2.ErrorReporter
import app.analytics4.AnalyticsBody
import com.google.crypto.tink.config.internal.TinkFipsUtil
import org.koin.compose.currentKoinScope
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Reflection

object FragmentUtils {
    /**
     * Sends the exception to the error reporter with a single-entry map whose key is text and
     * whose value is analyticsBody.
     */
    fun reportInvalidArgument(text: String, analyticsBody: AnalyticsBody, errorReporter: ErrorReporter, exception: IllegalArgumentException) {
        errorReporter.reportError(exception, mapOf(Pair(text, analyticsBody)))
    }

    /**
     * Appends s, l and s1 in that order to the caller's builder and returns nothing, so the text
     * has to be read from the builder afterwards.
     */
    fun appendWithLong(builder: StringBuilder, s: String, l: Long, s1: String) {
        builder.append(s)
        builder.append(l)
        builder.append(s1)
    }

    /**
     * Runs a spacer of height f with the given composer, then closes one open scope: endNode when
     * z is true, endReplaceGroup otherwise. The caller must already have opened the matching node
     * or replace group.
     */
    fun addSpacer(modifier: androidx.compose.ui.Modifier.Companion, f: Float, composer: androidx.compose.runtime.Composer, z: Boolean) {
        val spacer: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier.height(f.dp)) }
        // The composable lambda is called as a plain two-argument function, with the composer and
        // 0 as its arguments.
        @Suppress("UNCHECKED_CAST") (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        if (z) composer.endNode() else composer.endReplaceGroup()
    }

    /**
     * Multiplies before dividing, so truncation comes last. For example, value 7, factor 3,
     * divisor 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws
     * ArithmeticException, and a large product wraps around Int.
     */
    fun multiplyDivideAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return (value * factor) / divisor + offset
    }

    /**
     * Maps operation codes to labels: 1 gives NONE, 2 ADDING and 3 REMOVING. Any other value gives
     * the four-letter text null, not a null reference.
     */
    fun operationTypeToString(i: Int): String {
        return if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    "null"
                } else {
                    "REMOVING"
                }
            } else {
                "ADDING"
            }
        } else {
            "NONE"
        }
    }

    /**
     * Maps final-state codes to labels: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE, and anything
     * else the text null.
     */
    fun finalStateToString(i: Int): String {
        return if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        "null"
                    } else {
                        "INVISIBLE"
                    }
                } else {
                    "GONE"
                }
            } else {
                "VISIBLE"
            }
        } else {
            "REMOVED"
        }
    }

    /**
     * Subtracting 1 turns code 1 into branch 0 (detach from the current parent), 2 into show, 3
     * into GONE and 4 into INVISIBLE, while any other code changes nothing. Verbose lines are
     * logged only when FragmentManager has verbose logging on.
     */
    fun applyVisibilityState(i: Int, view: View, container: ViewGroup) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
        }
        val b = i - 1
        if (b != 0) {
            if (b == 1) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE")
                }
                // The view is added to container only when its parent is not a ViewGroup, so a
                // view already inside some container is made visible where it is rather than
                // moved.
                if (view.parent !is ViewGroup) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container)
                    }
                    container.addView(view)
                }
                // 0, 8 and 4 in these branches are View.VISIBLE, View.GONE and View.INVISIBLE.
                view.visibility = 0
            } else if (b == 2) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
                }
                view.visibility = 8
            } else if (b == 3) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
                }
                view.visibility = 4
            }
        } else {
            // For the removed code the view leaves whichever ViewGroup holds it, which need not be
            // container. A view without a ViewGroup parent is left alone.
            val viewParent = view.parent as? ViewGroup
            if (viewParent != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewParent)
                }
                viewParent.removeView(view)
            }
        }
    }

    /**
     * Returns true exactly when TinkFipsUtil.useOnlyFips() is false.
     */
    fun isFipsCheckSkipped(i: Int): Boolean {
        return !TinkFipsUtil.useOnlyFips()
    }

    /**
     * Returns true without consulting Conscrypt when TinkFipsUtil.useOnlyFips() is false. Otherwise returns true
     * only if Conscrypt reports a BoringSSL FIPS build.
     */
    fun isBoringSslFipsBuild(i: Int): Boolean {
        var z: Boolean
        // Outside FIPS-only mode the Conscrypt probe is skipped and the result is true.
        if (TinkFipsUtil.useOnlyFips()) {
            try {
                // The class is looked up by name at runtime, so this runs without Conscrypt
                // present. A missing class or method, a failed call, or a null or non-Boolean
                // result all raise an exception that is caught below and counts as false.
                val clazz = Class.forName("org.conscrypt.Conscrypt")
                val method = clazz.getMethod("isBoringSslFIPSBuild")
                val result = method.invoke(null)
                z = result as Boolean
            } catch (e: Exception) {
                java.util.logging.Logger.getLogger(TinkFipsUtil::class.java.name).info("Conscrypt is not available or does not support checking for FIPS build.")
                z = false
            }

            if (!z) {
                return false
            }
        }
        return true
    }

    /**
     * Divides first, so truncation happens before scaling. For example, value 7, factor 3, divisor
     * 2 and offset 1 give 7 / 2 = 3, times 3 = 9, plus 1 = 10, which is one less than
     * multiplyDivideAdd gives on the same inputs.
     */
    fun divideMultiplyAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return (value / divisor) * factor + offset
    }

    /**
     * Adds i to the string's hash and scales by i2, with Int wraparound. For example, s "a" hashes
     * to 97, so i 1 and i2 31 give 98 * 31 = 3038.
     */
    fun hashCombine(i: Int, i2: Int, s: String): Int {
        return (s.hashCode() + i) * i2
    }

    /**
     * Same arithmetic as hashCombine but starting from the TextStyle's hashCode, so equal styles
     * give equal results.
     */
    fun hashCombineObject(value: androidx.compose.ui.text.TextStyle, i: Int, i2: Int): Int {
        return (value.hashCode() + i) * i2
    }

    /**
     * Always builds a new instance and writes it into the current remembered slot without reading
     * that slot first, so calling it again replaces the previous source.
     */
    @JvmStatic fun createRememberedObject(composer: androidx.compose.runtime.Composer): MutableInteractionSource {
        val instance = MutableInteractionSource()
        composer.updateRememberedValue(instance)
        return instance
    }

    /**
     * Opens replace group i on composer, reads the current Koin scope through composer1, then
     * opens replace group i2. It returns the scope with both groups still open, so the caller has
     * to end them.
     */
    @JvmStatic fun rememberCachedValue(composer: androidx.compose.runtime.Composer, i: Int, composer1: androidx.compose.runtime.Composer, i2: Int): org.koin.core.scope.Scope {
        composer.startReplaceGroup(i)
        val currentScope: @Composable () -> org.koin.core.scope.Scope = { currentKoinScope() }
        @Suppress("UNCHECKED_CAST") val scope = (currentScope as (androidx.compose.runtime.Composer, Int) -> org.koin.core.scope.Scope)(composer1, 0)
        composer.startReplaceGroup(i2)
        return scope
    }

    /**
     * Only builds an exception with no message and returns it; the caller decides whether to throw
     * it.
     */
    @JvmStatic fun castFailure(o: Any): ClassCastException {
        o.javaClass
        return ClassCastException()
    }

    /**
     * Resolves an instance of c from scope key, passing the qualifier and a lambda that returns
     * the same parameters holder (or null when there are none). The result is stored as the
     * current remembered value before it is returned.
     */
    @JvmStatic fun createInstance(c: Class<*>, key: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier?, parameters: org.koin.core.parameter.ParametersHolder?, composer: androidx.compose.runtime.Composer): Any? {
        val o = key.get<Any?>(Reflection.getOrCreateKotlinClass(c), qualifier, parameters?.let { holder -> { holder } })
        composer.updateRememberedValue(o)
        return o
    }

    /**
     * Appends l, then s, and returns the builder's whole content, including anything it held
     * before.
     */
    fun buildLongString(l: Long, s: String, builder: StringBuilder): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    /**
     * A leading space separates this text from what the builder already holds. An unset adapter or
     * layout manager prints as null.
     */
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
        return builder.toString()
    }

    /**
     * canonicalName is null for local and anonymous classes, and the builder then appends the text
     * null.
     */
    fun appendCanonicalName(c: Class<*>, builder: StringBuilder): String {
        builder.append(c.canonicalName)
        return builder.toString()
    }

    fun buildFragmentString(s: String, value: Fragment, s1: String): String {
        return StringBuilder(s)
            .append(value)
            .append(s1)
            .toString()
    }

    /**
     * Appends the Class itself, so the text is its toString form, such as "class
     * app.dispatch.FragmentUtils", not the bare name.
     */
    fun buildClassString(s: String, c: Class<*>): String {
        return StringBuilder(s)
            .append(c)
            .toString()
    }

    fun concat2(s: String, s1: String): String {
        return s + s1
    }

    fun concat3(s: String, s1: String, s2: String): String {
        return s + s1 + s2
    }

    fun concat4(s: String, s1: String, s2: String, s3: String): String {
        return StringBuilder(s)
            .append(s1)
            .append(s2)
            .append(s3)
            .toString()
    }

    fun appendObjectAndChar(builder: StringBuilder, o: Any?, c: Char): String {
        builder.append(o)
        builder.append(c)
        return builder.toString()
    }

    fun appendListAndString(builder: StringBuilder, list: List<*>, s: String): String {
        builder.append(list)
        builder.append(s)
        return builder.toString()
    }

    /**
     * The int goes after s, s1 and s2 and before s3, and the builder itself is returned so callers
     * can keep appending.
     */
    fun buildStringWithInt(i: Int, s: String, s1: String, s2: String, s3: String): StringBuilder {
        return StringBuilder(s)
            .append(s1)
            .append(s2)
            .append(i)
            .append(s3)
    }

    /**
     * The float is formatted through Dp, so 16f is written as 16.0.dp before s.
     */
    @JvmStatic fun appendFloatString(f: Float, builder: StringBuilder, s: String) {
        builder.append(androidx.compose.ui.unit.Dp(f).toString())
        builder.append(s)
    }

    /**
     * Stores i as the current remembered value, then schedules block to run with the applier's
     * current node and i2 when the composer applies its changes, not immediately.
     */
    fun emitInt(i: Int, composer: androidx.compose.runtime.Composer, i2: Int, block: Function2<Any?, Any?, Any?>) {
        composer.updateRememberedValue(i)
        composer.apply<Int, Any?>(i2) { block(this, it) }
    }

    /**
     * Updater.set stores i and schedules block only while inserting or when i differs from the
     * value remembered in that slot. Updater.init on composer1 schedules update only while
     * inserting, so it runs once per node.
     */
    @JvmStatic fun emitNodeSet(i: Int, composer: androidx.compose.runtime.Composer, block: Function2<Any?, Any?, Any?>, composer1: androidx.compose.runtime.Composer, update: Function1<Any?, Any?>) {
        @Suppress("UNCHECKED_CAST") Updater<Any?>(composer).set(i, block as Any?.(Int) -> Unit)
        @Suppress("UNCHECKED_CAST") Updater<Any?>(composer1).init(update as Any?.() -> Unit)
    }

    /**
     * l is read as the packed value of a Compose Color, not as an ARGB int, and the text is
     * Color's own toString of that value.
     */
    @JvmStatic fun appendFormattedLong(l: Long, s: String, builder: StringBuilder) {
        builder.append(androidx.compose.ui.graphics.Color(l.toULong()).toString())
        builder.append(s)
    }

    // Names other callers use for the members above.
    @JvmStatic fun resolveInstance(c: Class<*>, key: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier?, parameters: org.koin.core.parameter.ParametersHolder?, composer: androidx.compose.runtime.Composer): Any? = createInstance(c, key, qualifier, parameters, composer)
    fun resolveKoinInject(c: Class<*>, key: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier?, parameters: org.koin.core.parameter.ParametersHolder?, composer: androidx.compose.runtime.Composer): Any? = createInstance(c, key, qualifier, parameters, composer)
    /**
     * Leaves the same two replace groups open as rememberCachedValue.
     */
    fun beginKoinInject(composer: androidx.compose.runtime.Composer, i: Int, composer1: androidx.compose.runtime.Composer, i2: Int): org.koin.core.scope.Scope = rememberCachedValue(composer, i, composer1, i2)
    @JvmStatic fun rememberInteractionSource(composer: androidx.compose.runtime.Composer): MutableInteractionSource = createRememberedObject(composer)
    /**
     * This overload takes no composer and stores nothing, so each call yields a different,
     * unremembered instance.
     */
    @JvmStatic fun createRememberedObject(): MutableInteractionSource = MutableInteractionSource()
    /**
     * Runs the same set-then-init pair as emitNodeSet, with i as the value that set compares.
     */
    @JvmStatic fun applyCompositeKeyHash(i: Int, composer: androidx.compose.runtime.Composer, block: Function2<Any?, Any?, Any?>, composer1: androidx.compose.runtime.Composer, update: Function1<Any?, Any?>) = emitNodeSet(i, composer, block, composer1, update)
}
