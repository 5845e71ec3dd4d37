package app.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The snackbar's card: a material Surface in the snackbar shape, raised by elevation dp. */
@Composable
fun SnackbarSurface(
    modifier: Modifier = Modifier,
    color: Color,
    elevation: Int,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = color,
        elevation = elevation.dp,
        content = content,
    )
}
