/*
 * Fetches tag groups from the tags API and turns them into a kitchen list state, mapping network
 * failures to an error state.
 */
package app.kitchen

import api.TagsApi
import app.kitchen2.NationalKitchen
import content.models.TagCloudItem
import kotlinx.collections.immutable.toImmutableList
import retrofit2.HttpException
import java.io.IOException

class KitchensLoadInteractor(
    private val api: TagsApi
) {

    /**
     * Only HttpException and IOException become KitchenState.Error; any other exception reaches
     * the caller.
     */
    suspend fun loadKitchens(): KitchenState = try {
        val responseList = api.getTags()

        val allTags = mutableListOf<TagCloudItem>()
        responseList.forEach { tagSearchList ->
            allTags.addAll(tagSearchList.tags)
        }

        // Each tag becomes a kitchen with its first title character uppercased, e.g. "italian"
        // becomes "Italian".
        val kitchens = allTags.map { tag ->
            NationalKitchen(
                id = tag.id.toLong(),
                title = tag.title.replaceFirstChar { it.uppercase() }
            )
        }

        KitchenState.Content(list = kitchens.toImmutableList())
    } catch (e: HttpException) {
        KitchenState.Error
    } catch (e: IOException) {
        KitchenState.Error
    }
}
