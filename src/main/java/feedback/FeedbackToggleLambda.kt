package feedback

class FeedbackToggleLambda(
    val enabled: Boolean,
    changed: Int,
    val kind: Int
) : ((j1.p_2, Int) -> Unit) {

    /**
     * The flags passed on are always built from 1, whatever changed was given. Kind 0 takes the
     * first call.
     */
    override fun invoke(composer: j1.p_2, force: Int) {
        val changedVal = j1.j_2.K(1)
        when (kind) {
            0 -> p6.b_2.g(enabled, composer, changedVal)
            else -> sa.t_2.h(enabled, composer, changedVal)
        }
    }
}
