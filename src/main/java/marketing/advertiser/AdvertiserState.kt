package marketing.advertiser

import app.ui4.DevToolsContract
import kotlinx.collections.immutable.ImmutableList
import app.defaults.g_2

/**
 * Defaults describe a screen still loading, with no id and empty type and image path.
 */
data class AdvertiserState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val withRefresh: Boolean = false,
    val id: Int? = null,
    val type: String = "",
    val imagePath: String = "",
    val marketingItems: ImmutableList<*> = g_2.c,
) : DevToolsContract
