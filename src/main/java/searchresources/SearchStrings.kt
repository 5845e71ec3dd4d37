package searchresources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * The search results list's texts (SearchMaterialsComposables): the empty-result card and the
 * title of the recommendations that follow it. The three recommendation texts are NEW strings
 * (GUESS texts); the others are the app's existing "nothing found" strings.
 */
object SearchStrings {
    @StringRes val nothingFoundTitle: Int = R.string.search_empty_title
    @StringRes val nothingFoundText: Int = R.string.no_search_result_found
    @StringRes val nothingFoundWithRecommendationsText: Int = R.string.search_nothing_found_recommendations_text
    @StringRes val recommendationsTitle: Int = R.string.search_recommendations_title
    @StringRes val recommendationsText: Int = R.string.search_recommendations_text
}
