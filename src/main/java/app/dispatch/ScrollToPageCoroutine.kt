/*
 * Suspending wrapper that jumps the pager to a page without animation.
 */
package app.dispatch

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPageCoroutine(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
