package app.compose.lambdas

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import folder.Folder
import icons.AppIcons
import ui2.AppTheme

/**
 * 폴더 관련 화면에서 공유하는 Composable 람다 모음
 */
object FavoriteComposables {

    // Overlay 렌더러: Modifier 는 받지만 쓰지 않고 헤더만 그린다
    val renderOverlay: @Composable (Modifier) -> Unit = { previewFolderHeader() }

    // 24dp 크기의 테마 색상 아이콘
    val renderIcon: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(AppIcons.folderIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.iconPrimary
        )
    }

    // Content 렌더러: 프리뷰용 더미 폴더로 편집기를 그린다 (콜백은 모두 노옵)
    private val renderContent: @Composable () -> Unit = {
        val previewFolder = Folder(
            id = "123",
            name = "Статьи про ПП",
            size = 0,
            materialType = ""
        )

        folderEditor(
            folder = previewFolder,
            onNameSave = {},
            onDelete = {},
            onNameFocusLost = {},
            onNameChange = {}
        )
    }
}
