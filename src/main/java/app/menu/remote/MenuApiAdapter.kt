package app.menu.remote

import app.api.ClipsApi
import app.menu.source.VideoClipsRemoteDataSource
import clips.ClipsResponse

/**
 * Adapts ClipsApi to VideoClipsRemoteDataSource so the menu layer only depends on that interface.
 */
class MenuApiAdapter(
    private val api: ClipsApi
) : VideoClipsRemoteDataSource {

    override suspend fun fetchMenu(): ClipsResponse = api.getClips()
}
