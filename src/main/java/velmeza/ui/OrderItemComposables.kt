package velmeza.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.recipe.order.sampleOrderUiState
import app.recipe.order.sampleVelmeZa
import app.ui.notification.Notification
import app.ui.notification.NotificationType
import velmeza.R

/**
 * Composable lambdas for lazy list items of the order screen.
 */
internal object OrderItemComposables {

    /** Lazy list item for the missing products info banner. */
    val infoBannerItem: @Composable LazyItemScope.() -> Unit = {
        Notification(
            modifier = Modifier.padding(top = 16.dp),
            type = NotificationType.INFO,
            text = AnnotatedString(stringResource(R.string.order_missing_products_info))
        )
    }

    /** Empty space at the end of the list. */
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(78.dp))
    }

    /** Order screen filled with sample data. */
    val placeholderContent: @Composable () -> Unit = {
        orderScreen(data = sampleVelmeZa, state = sampleOrderUiState)
    }
}
