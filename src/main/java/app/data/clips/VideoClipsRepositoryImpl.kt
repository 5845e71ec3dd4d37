/*
 * Supplies the clip list by fetching the menu from the remote data source and converting that
 * response with ClipListMapper into an immutable list.
 */
package app.data.clips

import app.domain.clips.VideoClipsRepository
import app.clip.map.ClipListMapper
import app.clip.Clip
import kotlinx.collections.immutable.ImmutableList
import app.menu.source.VideoClipsRemoteDataSource

class VideoClipsRepositoryImpl(
    private val remoteDS: VideoClipsRemoteDataSource
) : VideoClipsRepository {

    override suspend fun getClips(): ImmutableList<Clip> {
        val response = remoteDS.fetchMenu()
        return  ClipListMapper.map(response)
    }
}
