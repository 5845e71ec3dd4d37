/*
 * Supplies the player's renderer built from the constructor's list of renderer specs, copied into
 * an array for the builder. Separately, buildRenderers adds one sample renderer, marked primary,
 * to a list it is handed.
 */
package media.renderer

import android.content.Context
import android.os.Looper
import app.dispatch2.Renderer
import app.dispatch2.RendererBuilder
import app.dispatch4.TypeDispatcher
import app.util4.RendererSpec
import rendererset.RendererArray
import sampling.EventSink
import sampling.SampleRenderer
import factorybase.BaseRendererFactory

class RendererFactory(
    context: Context,
    private val renderers: ArrayList<RendererSpec>,
) : BaseRendererFactory(context) {
    override fun createRenderer(context: Context): Renderer {
        val builder = RendererBuilder(context)
        builder.rendererArray = RendererArray(*renderers.toTypedArray())
        return builder.build()
    }

    override fun buildRenderers(
        context: Context,
        eventSink: EventSink,
        outputLooper: Looper,
        renderers: ArrayList<SampleRenderer>,
    ) {
        // The parameter shadows the constructor's list, so this appends to the caller's list and
        // leaves the specs untouched.
        renderers += SampleRenderer(
            eventSink, outputLooper,
            TypeDispatcher(13)
        ).apply {
            primary = true
        }
    }
}
