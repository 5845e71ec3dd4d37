package app.identifiers

/**
 * Ids read back from the app preferences. Each takes the stored text as the id itself; an id never
 * stored arrives as an empty string and stays empty.
 */
internal fun clientIdOf(value: String): String = value

internal fun mtidOf(value: String): String = value

internal fun fidOf(value: String): String = value
