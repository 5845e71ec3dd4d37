/*
 * Registers Koin definitions for clip playback and the clip screens. View models and singletons
 * pull their dependencies with get(), so each requested type must be registered in some loaded
 * module. Factory entries create a new object on every lookup, while single entries share one. The
 * shared PlaybackManager passes playback errors to a ClipsErrorReporter that it fetches at the
 * moment of the error.
 */
package app.player.di

import android.util.Log
import app.article.ui.ClipsRepository
import app.clips.ClipsEventHandler
import app.clips.ClipsStore
import app.clips.DefaultClipsEventHandler
import clips.ingredients.ClipIngredientsEventDispatcher
import clips.ingredients.ClipIngredientsEventHandler
import clips.ingredients.ClipIngredientsStore
import app.config.ConfigRepository
import app.data.clips.VideoClipsRepositoryImpl
import app.domain.clips.VideoClipsRepository
import app.menu.MenuApi
import app.menu.remote.MenuApiAdapter
import ui.clips.ClipsErrorReporter
import one.video.player.PlaybackListener
import one.video.player.PlaybackManager
import one.video.player.createPlaybackManager
import one.video.player.VideoSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val playerModule = module {
    viewModel {
        // Each get() resolves the type of the constructor parameter it fills, so all seven types
        // must be registered here or in another loaded module.
        ClipsStore(get(), get(), get(), get(), get(), get(), get())
    }

    // bind also makes the new instance resolvable as ClipsEventHandler; each lookup creates a
    // fresh one.
    factory { DefaultClipsEventHandler(get(), get()) } bind ClipsEventHandler::class

    single<MenuApi> { MenuApiAdapter(get()) }

    single { ClipsRepository(get(), get()) }

    factory { ClipsErrorReporter(get(), get()) }

    single<PlaybackManager> {
        createPlaybackManager(get()).apply {
            // Only playback errors are reported.
            listener = object : PlaybackListener {
                override fun onStart(
                    videoSource: VideoSource,
                    playingDuration: Long
                ) {
                }

                override fun onError(videoSource: VideoSource, exception: Exception) {
                    // ClipsErrorReporter is a factory, so each error resolves a new reporter here
                    // instead of reusing one.
                    get<ClipsErrorReporter>().reportError(exception, videoSource = videoSource)
                    Log.d(this::class.simpleName, "onError: ", exception)
                }

                override fun onStop(videoSource: VideoSource) {
                }
            }
        }
    }

    factory<VideoClipsRepository> {
        VideoClipsRepositoryImpl(
            get()
        )
    }

    // recipeId comes from the parameters the caller passes when requesting this view model, so
    // requesting it without them fails.
    viewModel { params ->
        ClipIngredientsStore(
            recipeId = params.get(),
            buyButtonEnabled = get<ConfigRepository>().config.value?.shop?.isActive == true,
            materialsRepository = get(),
            storeCartRepository = get(),
            locationStorage = get(),
            clipsAnalytics = get(),
            recipeAnalytics = get(),
            storeCoreAnalytics = get()
        )
    }

    factory { ClipIngredientsEventDispatcher() } bind ClipIngredientsEventHandler::class
}
