package app.data.clips

import app.clip.domain.VideoClipsRepository
import app.clip.map.ClipListMapper
import app.clip.model.ProductList
import app.clip.remote.VideoClipsRemoteDataSource

class VideoClipsRepositoryImpl(
    private val remoteDS: VideoClipsRemoteDataSource
) : VideoClipsRepository {

    /**
     * Every call goes to the remote source without caching, and its failures reach the caller.
     */
    override suspend fun getClips(): ProductList {
        val response = remoteDS.getClips()
        return  ClipListMapper.map(response)
    }
}
