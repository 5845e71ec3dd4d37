/*
 * Sealed MVI action type with a single subclass, ClickTag, which carries a SearchFilterGroup.
 */
package ru.fendatra.feature_search.search_filters_category.mvi

import app.ui4.MviAction as Action
import ru.fendatra.feature_search.models.SearchFilterGroup

sealed class BubbleSelectAction : Action {
    class ClickTag(val filterGroup: SearchFilterGroup) : BubbleSelectAction()
}
