package app.clips

import app.clip.Clip
import app.error.AppError
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The clips feed: the loaded clips in feed order and the page the pager shows. error is set when
 * the first batch failed (the screen shows it with a retry); a failed further batch only ends
 * nextPageLoading.
 */
data class ClipsViewState(
    val clips: ImmutableList<Clip> = persistentListOf(),
    val selectedIndex: Int = 0,
    val loading: Boolean = false,
    val nextPageLoading: Boolean = false,
    val error: AppError? = null,
) {
    /** The clip on the shown page, null while nothing is loaded. */
    val selectedClip: Clip?
        get() = clips.getOrNull(selectedIndex)
}
