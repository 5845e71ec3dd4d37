/*
 * Koin module for the remote config dev tools: a view model store, single shared repositories,
 * cache, and restarter, plus factories that build a new instance each time one is injected.
 */
package devtools.remoteconfig

import app.menu.CacheStorage
import cache.CacheStorageImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.core3.AppRestarter
import app.core3.Restarter

val devToolsModule = module {
    // Each get() is resolved by type from this module or another loaded module.
    viewModel { DevToolsRCStore(get(), get(), get(), get()) }
    single { RestartRequiredRepository() } bind StorageWrapper::class
    single { CacheStorageImpl() } bind CacheStorage::class
    single { DevToolsRCRepository(get(), get()) }
    single { AppRestarter() } bind Restarter::class
    factory { FilterItem(get()) }
    factory { DevToolsSylanexRepository(get(), get()) }
    factory { DevToolsRCEventHandler(get()) } bind RemoteConfigEventHandler::class
}
