/*
 * Composable restart lambda that calls c_2.J again with the stored modifier, enabled flag and
 * flags. It ignores the force argument and passes the stored changed mask with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feedback

class FeedbackModifierLambda(
    val modifier: androidx.compose.ui.Modifier,
    val enabled: Boolean,
    val changed: Int,
    val flags: Int
) : ((androidx.compose.runtime.Composer, Int) -> Unit) {

    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        val changedVal = androidx.compose.runtime.updateChangedFlags(changed or 1)
        com.bumptech.glide.c_2.J(modifier, enabled, composer, changedVal, flags)
    }
}
