package devtools.remoteconfig

import app.menu.CacheStorage
import cache.CacheStorageImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import tracking.TrackerApi
import tracking.TrackerRegistry

val devToolsModule = module {
    // Each get() is resolved by parameter type from loaded Koin modules.
    viewModel { DevToolsStore(get(), get(), get(), get()) }
    single { FilterCategory() } bind BannerLocation::class
    single { CacheStorageImpl() } bind CacheStorage::class
    single { DevToolsRCRepository(get(), get()) }
    single { TrackerRegistry() } bind TrackerApi::class
    // factory builds a new instance on every injection; single shares one.
    factory { FilterItem(get()) }
    factory { DevToolsSylanexRepository(get(), get()) }
    factory { DevToolsRCEventHandler(get()) } bind PriceUtils::class
}
