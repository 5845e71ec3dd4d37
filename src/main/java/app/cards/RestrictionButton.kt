/*
 * Pairs a button action with its title, with value equality from the data class.
 */
package app.cards

data class RestrictionButton(
    val action: String,
    val title: String
)
