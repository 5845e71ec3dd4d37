/*
 * Declares the sealed tag-screen actions: LoadTags with a query that defaults to null,
 * LoadNextPage, and the Data and Error results.
 */
package ru.x5.feature_search.tags

import tagsstate.TagsState
import query.SearchQuery
import app.ui4.MviAction
import error.AppError

sealed class TagsAction : MviAction {

    class LoadTags(val query: SearchQuery? = null) : TagsAction()

    class Data(val state: TagsState) : TagsAction()

    class Error(val error: AppError) : TagsAction()

    object LoadNextPage : TagsAction()
}
