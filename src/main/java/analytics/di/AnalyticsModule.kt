package analytics.di

import org.koin.android.ext.koin.androidApplication
import app.analytics.AnalyticsAdapters
import timeranalytics.WeldaToAnalytics
import app.weldato.WeldaToStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

object AnalyticsModule {

    val module = koinModule {
        // WeldaToStore is scoped as a view model and receives the WeldaToAnalytics bound
        // below.
        viewModel {
            WeldaToStore(this.androidApplication(), get<WeldaToAnalytics>())
        }

        // Builds a new AnalyticsAdapters on each lookup, resolvable as WeldaToAnalytics.
        factory {
            AnalyticsAdapters(
                get(named("FoodRuAnalyticAdapters"))
            )
        } bind WeldaToAnalytics::class
    }

}
