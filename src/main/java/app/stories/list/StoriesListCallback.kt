/*
 * Turns the stories SDK's list callbacks into three argument-free lambdas, so the owner only
 * learns that a click, a successful load or a load error happened.
 */
package app.stories.list

import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback

class StoriesListCallback(
    private val onStoryClick: () -> Unit,
    private val onStoriesLoad: () -> Unit,
    private val onStoriesLoadError: () -> Unit,
) : ListCallback {

    override fun itemClick(storyData: StoryData, index: Int) {
        onStoryClick.invoke()
    }

    override fun loadError(message: String?) {
        onStoriesLoadError.invoke()
    }

    override fun storiesLoaded(streamType: Int, streamId: String?, storiesData: List<StoryData?>?) {
        // A null list is ignored, so the owner's state stays unchanged.
        if (storiesData != null) {
            onStoriesLoad.invoke()
        }
    }

    override fun storiesUpdated(streamType: Int, streamId: String?, storiesData: List<StoryData?>?) {}
}
