package feedback

class FeedbackRatingLambda(
    val tag: String,
    val modifier: x1.q_2,
    val font: FeedbackFont,
    val primaryColor: FeedbackColor,
    val secondaryColor: FeedbackColor,
    val content: mp.d_2,
    val changed: Int,
    val kind: Int
) : ((j1.p_2, Int) -> Unit) {

    /**
     * Sets the low bit of the stored changed flags before passing them on. Kind 0 uses the first
     * renderer and any other kind uses the second.
     */
    override fun invoke(composer: j1.p_2, force: Int) {
        val changedVal = j1.j_2.K(changed or 1)
        when (kind) {
            0 -> com.google.android.gms.internal.measurement.k5_2.f(tag, modifier, font, primaryColor, secondaryColor, content, composer, changedVal)
            else -> com.google.android.gms.internal.measurement.b4_2.f(tag, modifier, font, primaryColor, secondaryColor, content, composer, changedVal)
        }
    }
}
