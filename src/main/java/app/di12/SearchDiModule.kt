package app.di12

import catalog.navigation.MainCatalogModule
import category.screen.AnalyticsModule
import app.orders.OrdersModule
import preferences.PreferencesModuleKt
import store.search.navigation.SearchFeatureModuleKt
import features.FeatureModule

object SearchDiModule {
    /**
     * Built once when SearchDiModule is first used, with all included modules added before
     * getSearchModule can return it.
     */
    private val searchModule = zv.a_2().apply {
        configureModule(this)
    }

    /**
     * Bundles the catalog, preferences, search feature, orders, analytics and feature modules
     * under one module.
     */
    private fun configureModule(module: zv.a_2) {
        val combinedModules: Array<zv.a_2> = arrayOf(
            MainCatalogModule.getModule(),
            PreferencesModuleKt.getModule(),
            SearchFeatureModuleKt.getModule(),
            OrdersModule.getModule(),
            AnalyticsModule.getAppModule(),
            FeatureModule.getModule()
        )
        module.e.addAll(combinedModules)
    }

    fun getSearchModule(): zv.a_2 = searchModule
}
