package app.clip.map

import app.clip.Clip
import clips.ClipsResponse
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

object ClipListMapper : Function1<ClipsResponse, ImmutableList<Clip>> {
    fun map(response: ClipsResponse): ImmutableList<Clip> {
        // Keeps the response order. An empty clipDTOS list yields an empty ImmutableList.
        return response.clipDTOS.map { clipDTO ->
            ClipDtoMapper.map(clipDTO)
        }.toImmutableList()
    }

    override fun invoke(response: ClipsResponse): ImmutableList<Clip> = map(response)
}
