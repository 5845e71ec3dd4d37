/*
 * Declares the Koin module for the main screen, covering the initial MainState, the MainStore view
 * model, and the objects built by the factory classes. Each definition resolves its inputs from
 * the container by type when it is requested, so declaration order does not matter. Most entries
 * are factories and build a new object per request. Only the device-id provider is a single.
 */
package injection

import app.ads.StoriesMainConfig
import app.config2.createBanner
import app.config.RemoteConfigAccess
import app.main.MainInteractor
import app.main.MainState
import app.main.MainStore
import app.materials3.withoutCover
import app.flags.FeatureToggle
import app.ui4.DefaultStateLogger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule =
    module {
        // Every request builds a new initial state flagged as loading, reading remote config and
        // the stories flag at that moment.
        factory<MainState> {
            val remoteConfigAccess = get<RemoteConfigAccess>()
            // The banner depends on both the enabled flag and the dark-theme source, read from the
            // same RemoteConfigAccess instance.
            val specButtons =
                createBanner(
                    remoteConfigAccess.isBannerEnabled,
                    remoteConfigAccess.darkTheme.src,
                )
            MainState(
                blocksConfig = get(),
                isLoading = true,
                storiesEnabled = get<StoriesMainConfig>().isActive,
                specButton = specButtons,
            )
        }

        // Renders states as text, with withoutCover applied to every material they hold
        val stateListener =
            DefaultStateLogger<MainState>(
                mapToModel = { state ->
                    state
                        .copy(
                            feed = state.feed.map { it.withoutCover() }.toImmutableList(),
                            loadedSearchProducts =
                                state.loadedSearchProducts
                                    .mapValues { (_, materials) ->
                                        materials.map { it.withoutCover() }.toImmutableList()
                                    }.toImmutableMap(),
                            newMaterials =
                                state.newMaterials.copy(
                                    entities = state.newMaterials.entities.map { it.withoutCover() }
                                ),
                            myMaterials =
                                state.myMaterials.copy(
                                    entities = state.myMaterials.entities.map { it.withoutCover() }
                                ),
                        ).toString()
                },
            )

        // The logger is built once with the module and shared by every MainStore. Each get() takes
        // its type from the constructor parameter in its position, so only the third slot, the
        // logger, is fixed by hand.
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

        // Registers MainInteractorImpl under its own type and under MainInteractor, so either
        // lookup gets a new instance.
        factory(definition = CoreFactory()) bind MainInteractor::class

        factory(definition = GatewayFactory())

        factory(definition = RepositoryFactory())

        // The container builds one DeviceIdProvider2 on first request and reuses it afterwards.
        single(definition = StorageFactory())

        // Also resolvable as FeatureToggle, with a new PreferenceAdapter per request.
        factory(definition = CacheFactory()) bind FeatureToggle::class

        // RemoteConfigAccess is a factory, so the MainState factory above gets a new instance on
        // each call.
        factory(definition = ProductFactory())
    }
