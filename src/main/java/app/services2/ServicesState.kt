/*
 * Holds the three groups of service tiles the Services screen shows, each empty until
 * ServicesStore fills it.
 */
package app.services2

import app.navigation3.TabDestination
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ServicesState(
    val cookbookServices: ImmutableList<TabDestination> = persistentListOf(),
    val shopServices: ImmutableList<TabDestination> = persistentListOf(),
    val weeklyServices: ImmutableList<TabDestination> = persistentListOf(),
)
