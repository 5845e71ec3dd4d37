package auth

/** Turns a screen's UI event into actions on its store. */
interface EventHandler<S, E> {
    fun handle(store: S, event: E)
}
