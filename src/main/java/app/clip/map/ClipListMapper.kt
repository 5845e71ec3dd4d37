package app.clip.map

import app.clip.Clip
import clips.ClipsResponse
import kotlinx.collections.immutable.toImmutableList as toProductList
import kotlinx.collections.immutable.ImmutableList as ProductList
import kotlin.Function1 as UnaryFunction

object ClipListMapper : UnaryFunction<ClipsResponse, ProductList<Clip>> {
    fun map(response: ClipsResponse): ProductList<Clip> {
        // Keeps the response order. An empty clipDTOS list yields an empty ProductList.
        return response.clipDTOS.map { clipDTO ->
            ClipDtoMapper.map(clipDTO)
        }.toProductList()
    }

    override fun invoke(response: ClipsResponse): ProductList<Clip> = map(response)
}
