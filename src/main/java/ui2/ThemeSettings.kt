package ui2

/**
 * The tabs' badge counts (TabDestination.badgeCount, read as AppTheme.settings.xBadgeCount()).
 * No badge count source exists in the tree (app.badges holds only the profile's new-badges), so
 * every count is 0: no badge. The cart's item count and the live streams' "New" label reach the
 * tabs through TabDestination.route instead.
 */
object ThemeSettings {
    fun favoriteBadgeCount(): Int = 0
    fun liveStreamsBadgeCount(): Int = 0
    fun aiChatBadgeCount(): Int = 0
    fun createRecipeBadgeCount(): Int = 0
    fun recipeSelectionBadgeCount(): Int = 0
    fun welneVioBadgeCount(): Int = 0
    fun shoppingListBadgeCount(): Int = 0
    fun cartBadgeCount(): Int = 0
    fun myRecipesBadgeCount(): Int = 0
    fun shopBadgeCount(): Int = 0
    fun ordersBadgeCount(): Int = 0
    fun discountsBadgeCount(): Int = 0
    fun randomRecipeBadgeCount(): Int = 0
}
