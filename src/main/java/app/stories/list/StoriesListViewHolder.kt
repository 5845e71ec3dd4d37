/*
 * Owns one SDK StoriesList view and exposes its load outcome as a StateFlow. The callback built
 * here writes SUCCESS or ERROR into the same flow that loadStories resets to LOADING. The state
 * starts at LOADING and stays there until the SDK reports a result.
 */
package app.stories.list

import android.content.Context
import android.view.View
import app.core3.dpToPx as dp
import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.stories.ui.list.StoriesList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StoriesListViewHolder(
    context: Context,
    onStoryClick: () -> Unit,
) {

    enum class LoadState { LOADING, SUCCESS, ERROR }

    private val _loadState = MutableStateFlow(LoadState.LOADING)

    private val itemViewHolder = StoriesListItemView(context)
    private val callback = StoriesListCallback(
        onStoryClick = onStoryClick,
        onStoriesLoad = { _loadState.value = LoadState.SUCCESS },
        onStoriesLoadError = { _loadState.value = LoadState.ERROR },
    )
    /**
     * The list has 6dp of horizontal padding and clipToPadding is off, so items stay drawn inside
     * the padding instead of being cut off at it. Each item gets a 4dp margin.
     */
    private val storiesList = StoriesList(context).apply {
        setPadding(context.dp(6), 0, context.dp(6), 0)
        val appearanceManager = AppearanceManager()
        appearanceManager.csListItemInterface(itemViewHolder)
        appearanceManager.csListItemMargin(context.dp(4))
        clipToPadding = false
        setAppearanceManager(appearanceManager)
        setCallback(callback)
        isNestedScrollingEnabled = false
    }

    val loadState: StateFlow<LoadState>
        get() = _loadState

    fun getStoriesListView(): View = storiesList

    fun loadStories(time: Long) {
        _loadState.value = LoadState.LOADING
        storiesList.setCacheId("main_stories_list_$time")
        storiesList.loadStories()
    }
}
