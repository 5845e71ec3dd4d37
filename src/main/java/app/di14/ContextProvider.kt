package app.di14

import android.app.Application
import android.content.Context

/**
 * Supplies the given context, cast to [Application] when [kind] is 0 and unchanged otherwise.
 */
class ContextProvider(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, parameters: Any?): Any? {
        // Throws ClassCastException when kind is 0 and the context is not an Application.
        return if (kind == 0) context as Application else context
    }
}
