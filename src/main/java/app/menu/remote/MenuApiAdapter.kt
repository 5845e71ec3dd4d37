package app.menu.remote

import app.api.ClipsApi
import app.menu.source.MenuRemoteSource
import clips.ClipsResponse

/**
 * Adapts ClipsApi to MenuRemoteSource so the menu layer only depends on that interface.
 */
class MenuApiAdapter(
    private val api: ClipsApi
) : MenuRemoteSource {

    override suspend fun fetchMenu(): ClipsResponse = api.getClips()
}
