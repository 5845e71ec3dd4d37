/*
 * Adds bottom-only padding to a modifier: the total and inset ScreenMetrics values from
 * LocalScreenMetrics each pass through density.l0, and their difference less 56 is clamped at
 * zero.
 */
package app.collapsible

import app.metrics.LocalScreenMetrics
import app.metrics.ScreenMetrics
import ui.inspection.h1_2

abstract class PaddingModifiers {
    companion object {
        // Bottom padding: the difference of both screen metrics minus 56, never below zero.
        @JvmStatic
        fun androidx.compose.ui.Modifier.paddedModifier2(composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.Modifier {
            val restartComposer = composer as androidx.compose.runtime.Composer
            restartComposer.startReplaceGroup(1111257222)
            val density = restartComposer.consume(h1_2.h) as w3.c_2
            val metricsLocal = LocalScreenMetrics
            val bottomPadding = density.l0((restartComposer.consume(metricsLocal) as ScreenMetrics).total.pixels()) -
                density.l0((restartComposer.consume(metricsLocal) as ScreenMetrics).inset.pixels()) - 56
            restartComposer.endReplaceGroup()
            val padding = w3.f_2(bottomPadding)
            val minimum = w3.f_2(0f)
            // If l0 yields 120 and 40, the padding is 24; 80 and 40 give -16, so the minimum 0
            // applies.
            return h0.c_2.E(this, 0.0f, 0.0f, 0.0f, (if (padding.compareTo(minimum) < 0) minimum else padding).b, 7)
        }
    }
}
