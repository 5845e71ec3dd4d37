/*
 * Registers several feature destinations on a NavGraphBuilder in one call, in the order listed.
 */
package app.modules

import app.pelnefen.addPelneFenRoute
import app.pelnefen.addCatalogDestination
import app.catalog.navigation.configureCatalogNavGraph
import category.screen.registerCategoryRoute
import store.search.navigation.showSearchScreen
import app.sorting.addSortRoute
import androidx.navigation.NavGraphBuilder

/**
 * Each call adds its feature's routes to the receiver graph.
 */
fun NavGraphBuilder.installModules() {
    addPelneFenRoute()
    registerCategoryRoute()
    showSearchScreen()
    configureCatalogNavGraph()
    addCatalogDestination()
    addSortRoute()
}
