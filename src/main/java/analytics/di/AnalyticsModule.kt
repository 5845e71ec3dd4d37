package analytics.di

import app.analytics.AnalyticsAdapters
import app.analytics.AnalyticsDependencies
import app.weldato.WeldaToStore
import com.google.android.gms.internal.measurement.k5_2
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

object AnalyticsModule {

    val module = koinModule {
        // WeldaToStore is scoped as a view model and receives the AnalyticsDependencies bound
        // below.
        viewModel {
            WeldaToStore(k5_2.l(this), get<AnalyticsDependencies>())
        }

        // Builds a new AnalyticsAdapters on each lookup, resolvable as AnalyticsDependencies.
        factory {
            AnalyticsAdapters(
                get(named("FoodRuAnalyticAdapters"))
            )
        } bind AnalyticsDependencies::class
    }

}
