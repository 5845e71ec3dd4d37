package app.error

/**
 * Wraps a nullable value into an [Option2].
 */
fun <T: Any> toOption(value: T?): Option2<T> = value?.let { Option2.Some(it) } ?: Option2.None

/**
 * Returns the contained value, or [default] when the option is empty.
 */
fun <T: Any> Option2<T>.getOrDefault(default: T): T = when (this) {
    is Option2.Some -> value
    // The when is exhaustive over the sealed class, so no else branch is needed.
    Option2.None -> default
}
