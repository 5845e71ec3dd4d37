package app.ui.layout

/**
 * Function object that stores the given Alignment in a TimerStatus, replacing any earlier value.
 */
object ContentLambda2 : (TimerStatus, Alignment) -> Unit {
    override fun invoke(p1: TimerStatus, p2: Alignment) {
        p1.alignment = p2
    }
}
