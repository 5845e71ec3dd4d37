/*
 * Provides one shared VideoAnalyticsHolder and builds each VideoAnalyticsTracker from injected
 * dependencies plus two caller-passed parameters.
 */
package app.video

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val videoModule = module {
    single { VideoAnalyticsHolder() }
    viewModel { params ->
        VideoAnalyticsTracker(get(), params.get(), get(), params.get())
    }
}
