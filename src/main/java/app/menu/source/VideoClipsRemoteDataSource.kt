package app.menu.source

import clips.ClipsResponse

/** Remote source of the clips list (MenuApiAdapter serves it from ClipsApi). */
interface VideoClipsRemoteDataSource {
    suspend fun fetchMenu(): ClipsResponse
}
