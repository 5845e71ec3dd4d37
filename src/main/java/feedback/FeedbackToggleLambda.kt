/*
 * Composable restart lambda that renders again from its stored enabled flag, using p6.b_2.g for
 * kind 0 and sa.t_2.h for any other kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feedback

class FeedbackToggleLambda(
    val enabled: Boolean,
    changed: Int,
    val kind: Int
) : ((androidx.compose.runtime.Composer, Int) -> Unit) {

    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        val changedVal = androidx.compose.runtime.updateChangedFlags(1)
        when (kind) {
            0 -> p6.b_2.g(enabled, composer, changedVal)
            else -> sa.t_2.h(enabled, composer, changedVal)
        }
    }
}
