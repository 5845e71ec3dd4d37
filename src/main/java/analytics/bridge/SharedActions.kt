/*
 * Gathers unrelated implementations behind one class. Each interface method returns a fixed value,
 * throws, or hands off to a platform or library factory, and the `type` given at construction only
 * changes toString. The companion adds static helpers that build a fade animation, a
 * ViewModelProvider, a back-stack entry with a random id and a Typeface, and it holds a volatile
 * shared instance plus an EMPTY instance with type 0. No instance method writes any state, so
 * calls need no particular order.
 */
package analytics.bridge

import analytics.bridge.u4_2
import analytics.bridge.v_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.z8_2
import com.vk.push.common.HostInfoProvider
import com.vk.push.core.remote.config.omicron.OmicronEnvironment
import java.io.InputStream
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.NoSuchElementException
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements twelve interfaces at once, so which of the methods below a caller reaches depends
 * only on the interface type of its reference.
 */
class SharedActions(val type: Int) : v_2, k6.b_2, OmicronEnvironment, f5.d_2, HostInfoProvider, gi.d_2, hi.a_2, ic.r_2, jh.j_2, k.b_2, l7.m, ox.b_2 {
    /**
     * Never returns a value: each call throws NoSuchElementException, so a caller holding this
     * implementation must expect that exception.
     */
    override fun a(): Long {
        throw NoSuchElementException()
    }

    /**
     * Scheme and host together give the endpoint this HostInfoProvider reports, and the port comes
     * from the interface default further down.
     */
    override fun getScheme(): String {
        return "https"
    }

    override fun getHost(): String {
        return "ixnorel-topics.rustore.ru"
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun b(algorithm: String, provider: Provider?): Any {
        // A null provider lets KeyPairGenerator search the installed providers. A given provider
        // must itself offer the algorithm, or NoSuchAlgorithmException propagates to the caller.
        return if (provider == null) {
            KeyPairGenerator.getInstance(algorithm)
        } else {
            KeyPairGenerator.getInstance(algorithm, provider)
        }
    }

    override fun h(): Any {
        // The cast result is discarded, so the line's only effect is the type check, which throws
        // ClassCastException if the value is not an a9_2.
        z8_2.c.b.b as a9_2
        // The result is boxed and returned as Any, and a non-Boolean result fails the cast here.
        return b9_2.a.b() as Boolean
    }

    override fun c(): Long {
        throw NoSuchElementException()
    }

    /**
     * Asks the factory for its ic.g_2-to-InputStream loader and wraps it in an ic.y_2 along with
     * the fixed second argument 1.
     */
    override fun j(loaderFactory: ic.w_2): ic.q_2 {
        return ic.y_2(
            loaderFactory.a(ic.g_2::class.java, InputStream::class.java),
            1
        )
    }

    @Throws(JSONException::class)
    override fun d(clock: rs.c_2, json: JSONObject): gi.b_2 {
        // The opt* reads fall back to the defaults shown when a key is missing, so only "features"
        // must be present.
        val settingsVersion: Int = json.optInt("settings_version", 0)
        val cacheDuration: Int = json.optInt("cache_duration", 3600)
        val onDemandFrequency: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDuration: Int = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing "session" object becomes an empty one, so max_custom_exception_events then
        // falls back to 8.
        val sessionDataJson: JSONObject = if (json.has("session")) json.getJSONObject("session") else JSONObject()
        val sessionData = gi.a_2(sessionDataJson.optInt("max_custom_exception_events", 8), 0)
        // Unlike the optional keys, getJSONObject throws JSONException when "features" is absent,
        // which aborts the whole parse.
        val featuresJson: JSONObject = json.getJSONObject("features")
        val featuresData = a7.i_2(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )
        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds,
        // computed in Long through 1000L, so the default 3600 gives now + 3,600,000 ms.
        val expiresAt: Long = when {
            json.has("expires_at") -> json.optLong("expires_at")
            else -> System.currentTimeMillis() + cacheDuration * 1000L
        }
        return gi.b_2(
            expiresAt,
            sessionData,
            featuresData,
            onDemandFrequency,
            onDemandBackoffBase,
            onDemandBackoffStepDuration
        )
    }

    override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer are returned as the same array, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        // Keeps the first and last 512 frames and drops the middle. For 3000 frames, indexes
        // 0..511 and 2488..2999 are kept.
        val headLength = 1024 / 2
        val tailLength = 1024 - headLength
        val shortenedStackTrace: Array<StackTraceElement?> = arrayOfNulls(1024)
        System.arraycopy(elements, 0, shortenedStackTrace, 0, headLength)
        System.arraycopy(elements, elements.size - tailLength, shortenedStackTrace, headLength, tailLength)
        // The two copies fill all 1024 slots, so the cast leaves no null entries.
        return shortenedStackTrace as Array<StackTraceElement>
    }

    override fun name(): String {
        return "DEV"
    }

    /**
     * Delegates to the interface's default port.
     */
    override fun getPort(): Int? {
        return super.getPort()
    }

    override fun next(): Boolean {
        return false
    }

    override fun onComplete(e: Throwable?) {}

    /**
     * Only type 18 has its own name, and every other type uses Object's default toString.
     */
    override fun toString(): String = when (type) {    18 -> "EmptyAction"
        else -> super.toString()
    }

    companion object {
        /**
         * Volatile so a write from one thread is visible to readers on others, though nothing in
         * this class assigns it.
         */
        @JvmField
        @Volatile
        var instance: SharedActions? = null

        @JvmField
        val EMPTY = SharedActions(0)

        /**
         * Fades the view in and then out. With delay 100 it fades in over 100–260 ms, stays
         * visible until 420 ms because the hide animator waits another 160 ms, then fades out by
         * 580 ms.
         */
        @JvmStatic
        fun createFadeAnimator(target: AppCompatImageView, delay: Long): AnimatorSet {
            val fadeInDuration = 160L
            val fadeOutDuration = 160L
            val showAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 0.0f, 1.0f).apply {
                startDelay = delay
                duration = fadeInDuration
            }
            val hideAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.0f).apply {
                startDelay = fadeInDuration
                duration = fadeOutDuration
            }
            return AnimatorSet().apply {
                playSequentially(showAnimator, hideAnimator)
            }
        }

        /**
         * The default factory and the extras come from the same type test: an owner with defaults
         * supplies both, and otherwise m6.b_2.a and k6.a_2.b are used.
         */
        @JvmStatic
        fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else m6.b_2.a
        ): ViewModelProvider {
            val resolvedExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else k6.a_2.b
            return ViewModelProvider(owner.viewModelStore, factory, resolvedExtras)
        }

        /**
         * Each call gets a new random UUID string as the entry id, so two entries for the same
         * destination never share an id.
         */
        @JvmStatic
        fun createNavBackStackEntry(context: u4_2, destination: e9.w_2, navArgs: Bundle?, hostLifecycleState: Lifecycle.State, viewModelStoreProvider: e9.p_2?): e9.j_2 = e9.j_2(context, destination, navArgs, hostLifecycleState, viewModelStoreProvider, UUID.randomUUID().toString(), null)


        @JvmStatic
        fun createTypeface(fontFamilyName: String?, weight: m3.r_2, style: Int): Typeface {
            val normalWeight = m3.r_2.i
            val isItalic = style == 1
            // Shortcut: style 0, the normal weight and a null or empty family name return
            // Typeface.DEFAULT without creating anything.
            val useNormalWeightOptimization = style == 0 && weight == normalWeight && (fontFamilyName == null || fontFamilyName.isEmpty())

            return if (useNormalWeightOptimization) {
                Typeface.DEFAULT
            } else {
                // A non-null family name, even an empty one, is looked up by name and only null
                // falls back to the default face.
                val baseTypeface = if (fontFamilyName == null) {
                    Typeface.DEFAULT
                } else {
                    Typeface.create(fontFamilyName, Typeface.NORMAL)
                }
                // Applies weight.b and italics to the base face. Only style 1 is italic, so any
                // other style, for example 2, is upright but still skips the shortcut.
                Typeface.create(baseTypeface, weight.b, isItalic)
            }
        }
    }
}
