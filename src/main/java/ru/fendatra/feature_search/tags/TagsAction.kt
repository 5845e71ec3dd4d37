/*
 * Declares the tag-loading actions: a data or error result, a load, and a next-page request.
 */
package ru.fendatra.feature_search.tags

import androidx.compose.ui.text.input.TextFieldValue
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import tags.TagsState

internal sealed class TagsAction : MviAction {
    class Data(val tags: TagsState?) : TagsAction()
    /**
     * query defaults to null and holds a whole TextFieldValue.
     */
    class LoadTags(val query: TextFieldValue? = null) : TagsAction()
    object LoadNextPage : TagsAction()
    class Error(val error: ExceptionType) : TagsAction()
}
