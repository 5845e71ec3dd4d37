/*
 * Builds one Koin module that includes six other feature and app modules, so callers get the whole
 * set from a single getSearchModule() call.
 */
package app.di12

import catalog.navigation.MainCatalogModule
import category.screen.appModule
import app.orders.ordersModule
import app.di9.AppModule as PreferencesModuleKt
import store.search.navigation.storeSearchModule
import app.di.feature.FeatureModule
import org.koin.core.module.Module

object SearchDiModule {
    /**
     * Built once, when the object is first accessed; every getSearchModule() call returns this
     * same instance.
     */
    private val searchModule = Module().apply {
        configureModule(this)
    }

    private fun configureModule(module: Module) {
        val combinedModules: Array<Module> = arrayOf(
            MainCatalogModule.getModule(),
            PreferencesModuleKt.getModule(),
            storeSearchModule,
            ordersModule,
            appModule,
            FeatureModule.getModule()
        )
        module.includes(*combinedModules)
    }

    fun getSearchModule(): Module = searchModule
}
