/*
 * Events the Services screen sends to ServicesStore.onViewEvent.
 */
package app.services2

import app.navigation3.TabDestination

sealed class ServicesViewEvent {
    data class ServiceClick(
        val item: TabDestination,
        val blockTitle: Int,
    ) : ServicesViewEvent()
}
