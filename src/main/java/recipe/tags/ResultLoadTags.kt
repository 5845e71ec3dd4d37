/*
 * Pairs a loaded list of recipe tags with its page state.
 */
package recipe.tags

import content.requests.PageState

data class ResultLoadTags(
    val tags: List<Tag>,
    val pageState: PageState
)
