package app.compose.lambdas

import androidx.compose.runtime.Composable
import app.favorites.FavoriteState
import app.compose.lambdas.FilterTabs.FilterTabRow

/**
 * 필터 탭 행 프리뷰용 Composable 람다 모음
 */
object FavoritePreviews {

    // Preview 렌더러: ALL 탭이 선택된 필터 탭 행
    val renderPreview: @Composable () -> Unit = {
        FilterTabRow(
            selectedTab = FavoriteState.Tab.ALL,
            onSelectTabClick = {} // Empty lambda for preview
        )
    }

    // Preview Empty 렌더러: 아무것도 그리지 않는다
    private val renderPreviewEmpty: @Composable () -> Unit = {}
}
