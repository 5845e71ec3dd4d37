/*
 * Records the arguments of one of two b4_2 calls and replays that call when invoked with a
 * composer as the first argument. One is a text call with a TextStyle, the other an icon call with
 * an ImageModifier. The kind field picks between them: 0 means text and any other value means
 * icon, and each secondary constructor fixes it.
 */
package app.text

import app.functional.ContentFn
import app.functional.IconResource
import app.functional.ImageModifier
import com.google.android.gms.internal.measurement.b4_2
import kotlin.jvm.internal.Lambda

internal class CallAdapter private constructor(
    private val kind: Int,
    private val callback: ContentFn,
    private val flags: Int,
    private val target: Any,
    private val extra: Any,
    private val changed: Int,
    private val defaults: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    constructor(
        text: String,
        callback: ContentFn,
        style: TextStyle,
        flags: Int,
        changed: Int,
        defaults: Int
    ) : this(0, callback, flags, text, style, changed, defaults)

    constructor(
        icon: IconResource,
        callback: ContentFn,
        flags: Int,
        modifier: ImageModifier,
        changed: Int,
        defaults: Int
    ) : this(1, callback, flags, icon, modifier, changed, defaults)

    // Re-invokes the recorded composable call with the given composer.
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.Composer
        when (kind) {
            // changed is ORed with 1 on every replay, so its lowest bit is always set in the
            // forwarded value; the second invoke argument is ignored.
            0 -> b4_2.d(target as String, callback, extra as TextStyle, flags, composer, changed or 1, defaults)
            else -> b4_2.c(target as IconResource, callback, flags, extra as ImageModifier, composer, changed or 1, defaults)
        }
    }
}
