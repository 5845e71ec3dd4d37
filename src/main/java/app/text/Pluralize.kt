package app.text

/**
 * Picks the plural form for [count] from the given texts by the Russian rules (the same rules as
 * app.core3.pluralize, which takes resource ids): [one] for 1, 21, 31..., [few] for 2-4, 22-24...,
 * [many] for the rest, 11-14 and every count from 1000 up.
 */
fun pluralize(count: Int, one: String, few: String, many: String): String = when {
    count >= 1000 -> many
    (count % 100) in 11..14 -> many
    count % 10 == 1 -> one
    count % 10 in 2..4 -> few
    else -> many
}
