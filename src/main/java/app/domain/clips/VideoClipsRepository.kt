package app.domain.clips

import app.clip.Clip
import kotlinx.collections.immutable.ImmutableList

/** The clips feed (VideoClipsRepositoryImpl loads it from the remote source). */
interface VideoClipsRepository {
    suspend fun getClips(): ImmutableList<Clip>
}
