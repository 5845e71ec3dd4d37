package heading

import androidx.compose.ui.text.input.TextFieldValue
import app.article.model.Material
import app.error.AppError
import app.network4.PageState

/**
 * State of the magazine heading screen (MagazineHeadingStore): the heading's url part (headline),
 * the loaded pages of its materials and the search query typed over them.
 */
data class MagazineHeadingState(
    val isLoading: Boolean = false,
    val headline: String,
    val error: AppError? = null,
    val pageState: PageState<Material> = PageState(),
    val query: TextFieldValue? = null,
    val userId: Int? = null,
    val isLoaded: Boolean = false,
)
