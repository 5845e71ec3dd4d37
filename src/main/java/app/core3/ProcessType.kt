package app.core3

import android.content.Context

/**
 * The app's extra processes, by the suffix that follows the package name in the process name.
 */
enum class ProcessType(val suffix: String) {
    METRICA(":Metrica"),
    UCP(":ucp")
}

/**
 * TRUE when this code runs in the process of [type], that is "<package name><suffix>".
 */
fun isProcess(context: Context, type: ProcessType): Boolean =
    context.isCurrentProcess(object : ProcessNamed {
        override val processName: String = context.packageName + type.suffix
    })
