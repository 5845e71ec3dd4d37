/*
 * Small helpers for decimal and money formatting, text, Compose effects, navigation registration
 * and context lookup. Most are stateless. The two Compose effects tie a side effect to
 * composition. KeepScreenOn sets a window flag and clears it on dispose. TrackRouteContent starts
 * a Firebase Performance trace with frame metrics when a route enters composition and stops it on
 * dispose. composable and dialog both go through addComposableDestination, which records in
 * LocalNavigationState whether the shown destination is a screen.
 */
package app.core3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.LocalActivity
import app.ui.LocalNavigationState
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.application.FrameMetricsRecorder
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Clock
import com.google.firebase.perf.util.ScreenTraceUtil
import com.google.firebase.perf.session.gauges.GaugeManager
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun formatDecimalComma(value: BigDecimal): String {
    // Symbols come from the default locale, and only the decimal separator is forced to a comma.
    val symbols = DecimalFormatSymbols()
    symbols.setDecimalSeparator(',')
    // "#.##" keeps at most two fraction digits with no grouping, using DecimalFormat's default
    // HALF_EVEN rounding. For example, 3.456 gives "3,46", 2.50 gives "2,5" and 0.125 gives
    // "0,12".
    return DecimalFormat("#.##", symbols).format(value)
}

fun formatMoneyValue(value: BigDecimal): String {
    // Divides by 1000. For example, 12345 becomes 12.345, which HALF_UP rounds to 12.35.
    val thousandths = value.movePointLeft(3)
    val rounded = thousandths.setScale(2, RoundingMode.HALF_UP)
    // Any zero becomes a scale-0 zero, so the result is "0" however stripTrailingZeros treats a
    // zero value.
    val stripped = if (rounded.signum() == 0) {
        BigDecimal(BigInteger.ZERO, 0)
    } else {
        rounded.stripTrailingZeros()
    }
    // toPlainString avoids exponent form. For example, 10000 becomes 10.00, which strips to 1E+1
    // and prints as "10".
    return stripped.toPlainString()
}

@Composable
fun KeepScreenOn(key: Any = Unit) {
    val context = LocalContext.current

    // A new key disposes the old effect, clearing the flag, and then sets it again.
    DisposableEffect(key) {
        // Without an Activity, the window is null, so no flag is set or cleared.
        val activity = context.findActivity()
        val window = activity?.window
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * Every dot is replaced, not only the first.
 */
fun replaceDotWithComma(value: String): String = value.replace(".", ",")

/**
 * A null receiver gives false.
 */
fun Boolean?.isTrue(): Boolean = this == true

@Composable
fun Modifier.thenIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) this.block() else this

@Composable
fun TrackRouteContent(route: String) {
    val activity = LocalActivity.current
    // Keyed on route, so a change stops the current trace and starts a new one for the new route.
    DisposableEffect(route) {
        startTraceEffect(route, activity)
    }
}

// Records a screen trace with the frame metrics collected while the route is shown
private fun DisposableEffectScope.startTraceEffect(name: String, activity: Activity): DisposableEffectResult {
    // The trace name is the route prefixed with "_st_".
    val trace = Trace("_st_$name", TransportManager.getInstance(), Clock(), AppStateMonitor.getInstance(), GaugeManager.getInstance())
    trace.start()
    val collector = FrameMetricsRecorder(activity)
    collector.start()
    return onDispose {
        val result = collector.stop()
        // If frame metrics are unavailable, the trace is still stopped, but it carries no frame
        // counters.
        if (result.isAvailable) {
            ScreenTraceUtil.addFrameCounters(trace, result.get())
        } else {
            Log.e("TRACING", "Unable to record trace for '$name'")
        }
        trace.stop()
    }
}

fun capitalizeFirst(value: String?): String {
    if (value.isNullOrEmpty()) return ""
    // Only a lowercase first character is title-cased using the default locale. For example,
    // "hello" gives "Hello", while "Hello" and "1abc" are unchanged.
    return value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

/**
 * A distinct JVM name is needed because this extension and the top-level function would both
 * compile to a static capitalizeFirst(String) in the same file class.
 */
@JvmName("capitalizeFirstOrEmpty")
fun String?.capitalizeFirst(): String = capitalizeFirst(this)

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    addComposableDestination(this, route, arguments, deepLinks, true, content)
}

/**
 * Registers a plain composable destination like composable does; the only difference is that the
 * screen flag is false.
 */
fun NavGraphBuilder.dialog(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    addComposableDestination(this, route, arguments, deepLinks, false, content)
}

private fun addComposableDestination(
    navGraphBuilder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument>,
    deepLinks: List<NavDeepLink>,
    isScreen: Boolean,
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // This resolves to the explicitly imported androidx composable, which takes precedence over
    // this file's same-named extension, so it does not recurse.
    navGraphBuilder.composable(route, arguments, deepLinks) { navBackStackEntry ->
        content(navBackStackEntry)
        // Tells the navigation UI whether the shown destination was added as a screen
        val screenState = LocalNavigationState.current.isScreenDestination
        // Sets the flag once when the destination enters composition.
        LaunchedEffect(Unit) {
            screenState.value = isScreen
        }
    }
}

/**
 * Integer division truncates the milliseconds, so 1999 ms gives 1.
 */
fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

fun Context.findActivity(): Activity? {
    var current = this
    // Activity is itself a ContextWrapper, so it is checked inside the loop. An application
    // context ends the walk and returns null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Gives empty text with the cursor at position 0.
 */
fun emptyTextFieldValue(): TextFieldValue = TextFieldValue("", TextRange.Zero)

/**
 * Joins the two values with no separator, so "steel" and 12 give "steel12".
 */
fun materialKey(materialType: String, materialThickness: Int): String =
    materialType + materialThickness
