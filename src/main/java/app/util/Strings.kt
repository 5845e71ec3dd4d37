package app.util

/** True when [value] holds text: not null and not blank. */
fun isPresent(value: String?): Boolean = !value.isNullOrBlank()
