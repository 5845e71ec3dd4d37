package app.feature.settings

import app.feature.toggles.FeatureListProvider
import app.feature.toggles.ItemSource
import app.feature.toggles.PairFlags
import org.koin.core.module.Module
import org.koin.dsl.module

// Both flags are read from the PairFlags passed as definition parameters.
val module: Module = module {
    // Created once, so only the PairFlags passed at the first resolution count; later parameters
    // are ignored.
    single<ItemSource<*>> { params ->
        FeatureListProvider(
            notificationsEnabled = params.get<PairFlags>().isFirst(),
            guest = params.get<PairFlags>().isSecond()
        )
    }
}
