package deeplink.navigation

/**
 * The second path segment of a profile link (after SectionType.PROFILE) that picks a profile
 * screen.
 */
enum class ProfileSection(val value: String) {
    MOI_SALES("moi-sales"),
    FAVORITES("favorites"),
    ORDERS("orders"),
    MY_RECIPES("my-recipes"),
    SETTINGS("settings"),
    COMMENTS("comments"),
    SHOPPING_LIST("shopping-list"),
}
