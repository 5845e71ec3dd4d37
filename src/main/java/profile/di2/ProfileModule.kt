/*
 * Koin module for the profile feature: it builds the dependency bundle, the profile store
 * ViewModel with a starting state taken from config, the analytics tracker and one shared badge
 * store.
 */
package profile.di2

import app.badges.BadgeStore
import app.config.ConfigRepository
import app.analytics2.ProfileAnalyticsTracker
import app.analytics2.ProfileAnalytics
import badges.BadgesDataSource
import app.profile.impl.ProfileDependencies
import app.profile.impl.ProfileState
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_profile.impl.mvi.ProfileStore

val profileModule: Module = module {
    // A new bundle on every request, with each of its 14 constructor arguments resolved by type
    // from the graph.
    factory {
        ProfileDependencies(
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
    // Discounts start active only when the config value is present and discountsEnabled is true,
    // so a null config counts as off. The first parameter given at injection goes to the store.
    viewModel { params ->
        val init = ProfileState(isDiscountsActive = get<ConfigRepository>().config.value?.discountsEnabled == true)

        ProfileStore(init, get(), params.get())
    }
    // Bound to ProfileAnalytics, so requests for that interface get this tracker, built with the
    // adapters registered under that name.
    factory { ProfileAnalyticsTracker(get(named("FoodRuAnalyticAdapters")), get()) } bind ProfileAnalytics::class
    // Single instance, also resolvable as BadgesDataSource, so the handler that
    // ProfileDependencies gets is this same BadgeStore.
    single { BadgeStore(get()) } bind BadgesDataSource::class
}
