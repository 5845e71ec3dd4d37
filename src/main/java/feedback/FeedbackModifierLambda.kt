package feedback

class FeedbackModifierLambda(
    val modifier: x1.q_2,
    val enabled: Boolean,
    val changed: Int,
    val flags: Int
) : ((j1.p_2, Int) -> Unit) {

    override fun invoke(composer: j1.p_2, force: Int) {
        // Sets the low bit of changed, and flags are passed through unchanged.
        val changedVal = j1.j_2.K(changed or 1)
        com.bumptech.glide.c_2.J(modifier, enabled, composer, changedVal, flags)
    }
}
