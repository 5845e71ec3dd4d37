package app.compose.runtime

import androidx.compose.runtime.Composer

internal object FlagToggleAction : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // Passes bit 0 of the flags, plus false only when the low two bits equal 2. For example, 2
        // gives (0, false) and 3 gives (1, true).
        if (!((i and 0x3 != 0x2) || !(composer as Composer).skipping)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
