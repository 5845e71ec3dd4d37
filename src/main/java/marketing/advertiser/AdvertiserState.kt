/*
 * Immutable MVI state for the advertiser screen, starting in loading with no error, no id and an
 * empty type, image path and item list.
 */
package marketing.advertiser

import app.ui4.MviState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AdvertiserState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val withRefresh: Boolean = false,
    val id: Int? = null,
    val type: String = "",
    val imagePath: String = "",
    val marketingItems: ImmutableList<*> = persistentListOf<Any>(),
) : MviState
