package app.error

/**
 * Optional value: either [Some] holding a value or [None].
 */
sealed class Option2<out T> {
    data class Some<out T>(val value: T) : Option2<T>()
    /**
     * None is typed Nothing, so with out T it fits any Option2<T>.
     */
    object None : Option2<Nothing>()
}
