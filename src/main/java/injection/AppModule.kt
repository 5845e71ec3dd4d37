package injection

import app.ads.StoriesMainConfig
import app.config2.BannerUtils
import app.config.RemoteConfigAccess
import app.main.MainInteractor
import app.main.MainState
import app.main.MainStore
import app.materials.withoutCover
import app.settings.MainStateProvider
import app.ui4.StateListener
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule =
    module {
        // A factory, so every request builds a fresh MainState that starts in the loading state.
        factory<MainState> {
            val remoteConfigAccess = get<RemoteConfigAccess>()
            // The banner reads remote config flags each time a state is built, not once.
            val specButtons =
                BannerUtils.createBanner(
                    remoteConfigAccess.isBannerEnabled,
                    remoteConfigAccess.adConfig.darkTheme(),
                )
            MainState(
                configuration = get(),
                screenConfig = get(),
                isLoading = true,
                storiesEnabled = get<StoriesMainConfig>().isActive,
                specButtons = specButtons,
            )
        }

        // Renders states as text, with withoutCover applied to every material they hold
        val stateListener =
            StateListener<MainState>(
                formatter = { state ->
                    state
                        .copy(
                            materials = state.materials.map { it.withoutCover() }.toImmutableList(),
                            materialsByTag =
                                state.materialsByTag
                                    .mapValues { (_, materials) ->
                                        materials.map { it.withoutCover() }.toImmutableList()
                                    }.toImmutableMap(),
                            latestPage =
                                state.latestPage.copy(
                                    items = state.latestPage.items.map { it.withoutCover() }
                                ),
                            popularPage =
                                state.popularPage.copy(
                                    items = state.popularPage.items.map { it.withoutCover() }
                                ),
                        ).toString()
                },
            )

        // Every MainStore receives the same stateListener; the other arguments are resolved from
        // the container in constructor order.
        viewModel<MainStore> {
            MainStore(
                get(),
                get(),
                stateListener,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // bind makes this definition also resolve when MainInteractor is requested.
        factory(definition = CoreFactory()) bind MainInteractor::class

        factory(definition = GatewayFactory())

        factory(definition = RepositoryFactory())

        // single, so one DeviceIdProvider2 instance is shared by every consumer of this module.
        single(definition = StorageFactory())

        // Also resolvable as MainStateProvider, with a new PreferenceAdapter per request.
        factory(definition = CacheFactory()) bind MainStateProvider::class

        factory(definition = ProductFactory())
    }
