/*
 * Applies a color filter spec to one view in RemoteViews by naming that view's setColorFilter
 * method, choosing the call by the spec's type.
 */
package app.widget.remote

import android.widget.RemoteViews
import app.glance.task.WidgetContext
import app.graphics.toArgb
import app.widget.compat.setColorFilterLighting
import app.widget.compat.setColorFilterTint
import app.widget.spec.ColorFilterSpec
import app.widget.spec.LightingColorFilterSpec
import app.widget.spec.TintColorFilterSpec

internal object ColorFilterApplier {

    fun applyColorFilter(
        context: WidgetContext,
        views: RemoteViews,
        filter: ColorFilterSpec,
        viewId: Int
    ) {
        // Lighting specs pass multiply and add colors, tint specs pass their color unchanged, and
        // any other spec resolves a single color.
        when (filter) {
            is LightingColorFilterSpec -> {
                val mul = filter.multiply.toArgb()
                val add = filter.add.toArgb()
                views.setColorFilterLighting(viewId, "setColorFilter", mul, add)
            }

            is TintColorFilterSpec -> {
                views.setColorFilterTint(viewId, "setColorFilter", filter.color)
            }

            else -> {
                // The color is resolved against the widget context's resources, converted to an
                // ARGB int and sent through the plain setInt call.
                val color = filter.resolveColor(context.resources).toArgb()
                views.setInt(viewId, "setColorFilter", color)
            }
        }
    }
}
