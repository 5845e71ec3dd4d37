package app.text

import app.core3.pluralForm

/**
 * The count with its plural word for [count] from the given texts, as app.core3.pluralForm gives it
 * ("2 оценок"): [one] for 1, 21, 31... (not 11), [few] for 2-4, 22-24... (not 12-14), [many] for
 * the rest.
 */
fun pluralize(count: Int, one: String, few: String, many: String): String = pluralForm(count, one, few, many)
