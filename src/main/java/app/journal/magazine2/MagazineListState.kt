/*
 * Holds the magazine list screen state: a loading flag, an optional error and the items, which
 * start empty and not loading.
 */
package app.journal.magazine2

import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import kotlinx.collections.immutable.ImmutableList
import content.models.MagazineListItem
import app.ui4.MviState

data class MagazineListState(
    val loading: Boolean = false,
    val error: AppError? = null,
    val magazineList: ImmutableList<MagazineListItem> = persistentListOf(),
) : MviState
