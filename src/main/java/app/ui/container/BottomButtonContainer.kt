package app.ui.container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Full-width holder of the buttons at the bottom of a screen or sheet, lifted by [elevation] dp.
 */
@Composable
fun BottomButtonContainer(
    modifier: Modifier = Modifier,
    elevation: Int = 0,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), shadowElevation = elevation.dp) {
        Column(Modifier.fillMaxWidth(), content = content)
    }
}
