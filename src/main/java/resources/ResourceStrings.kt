package resources

import android.annotation.SuppressLint
import android.content.Context

/** String resources looked up by name (the tracer's app token and mapping uuid). */
object ResourceStrings {
    /** The string named [name] in the context's package, or null when no such string exists. */
    fun find(context: Context, name: String): String? {
        @SuppressLint("DiscouragedApi")
        val resId = context.resources.getIdentifier(name, "string", context.packageName)
        if (resId == 0) {
            return null
        }
        return context.resources.getString(resId)
    }
}
