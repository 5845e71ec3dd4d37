package app.data.clips

import app.clip.domain.VideoClipsRepository
import app.clip.map.ClipListMapper
import app.clip.Clip
import kotlinx.collections.immutable.ImmutableList as ProductList
import app.clip.remote.VideoClipsRemoteDataSource

class VideoClipsRepositoryImpl(
    private val remoteDS: VideoClipsRemoteDataSource
) : VideoClipsRepository {

    /**
     * Every call goes to the remote source without caching, and its failures reach the caller.
     */
    override suspend fun getClips(): ProductList<Clip> {
        val response = remoteDS.getClips()
        return  ClipListMapper.map(response)
    }
}
