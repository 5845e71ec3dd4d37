package app.compose.runtime

import androidx.compose.runtime.Composer

internal object FlagToggleAction : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // Skips only when the low two bits of the flags equal 2 and the composer is skipping; for
        // example 2 can skip and 3 never does.
        if (!((i and 0x3 != 0x2) || !(composer as Composer).skipping)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
