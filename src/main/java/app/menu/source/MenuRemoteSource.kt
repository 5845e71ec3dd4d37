package app.menu.source

import clips.ClipsResponse

/** Remote source of the clips list (MenuApiAdapter serves it from ClipsApi). */
interface MenuRemoteSource {
    suspend fun fetchMenu(): ClipsResponse
}
