package app.ads

import kotlinx.collections.immutable.ImmutableList

/**
 * The "cook today" quick filters of the recipes screen, FIRST to SIXTH (CookTodayConfigParser).
 */
data class CookTodayConfig(
    val productList: ImmutableList<CookTodayItem>
)

/** FeatureModule's name for it. */
typealias ProductListProvider = CookTodayConfig
