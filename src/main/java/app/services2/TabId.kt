package app.services2

/**
 * The services' tab positions (TabDestination.position), in the order the services screen
 * (ServicesStore) lists them: the cookbook block (create recipe, favorite, my recipes), the shop
 * block (discounts, shopping list, shop, cart, orders) and the weekly block (weekly menu, what to
 * cook = recipe selection, AI chat, random recipe, broadcast = live streams).
 */
object TabId {
    const val CREATE_RECIPE = 0
    const val FAVORITE = 1
    const val MY_RECIPES = 2
    const val DISCOUNTS = 3
    const val SHOPPING_LIST = 4
    const val SHOP = 5
    const val CART = 6
    const val ORDERS = 7
    const val WEEKLY_MENU = 8
    const val RECIPE_SELECTION = 9
    const val AI_CHAT = 10
    const val RANDOM_RECIPE = 11
    const val LIVE_STREAMS = 12
}
