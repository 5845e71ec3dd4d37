/*
 * Composable restart lambda that renders again with its stored tag, modifier, font, two colors and
 * content. Kind 0 calls k5_2.f and any other value calls b4_2.f. The force argument is ignored,
 * and the stored changed mask is passed with bit 0 set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package feedback

class FeedbackRatingLambda(
    val tag: String,
    val modifier: androidx.compose.ui.Modifier,
    val font: FeedbackFont,
    val primaryColor: FeedbackColor,
    val secondaryColor: FeedbackColor,
    val content: Function1<Any?, Any?>,
    val changed: Int,
    val kind: Int
) : ((androidx.compose.runtime.Composer, Int) -> Unit) {

    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        val changedVal = androidx.compose.runtime.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> com.google.android.gms.internal.measurement.k5_2.f(tag, modifier, font, primaryColor, secondaryColor, content, composer, changedVal)
            else -> com.google.android.gms.internal.measurement.b4_2.f(tag, modifier, font, primaryColor, secondaryColor, content, composer, changedVal)
        }
    }
}
