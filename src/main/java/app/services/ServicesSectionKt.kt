/*
 * Lays out a titled block of services: a header row with a one-line title and an "all services"
 * outlined button, then an elevated surface with every service as an equal-width ServiceCard in a
 * single row. Tapping a card passes that Service to onServiceClick; the button calls
 * onAllServicesClick. containerColor is given to both the surface and each card, so the cards
 * match their background. serviceColor becomes each card's default title colour.
 */
package app.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import kotlinx.collections.immutable.ImmutableList as ProductList
import app.compose.ui.ButtonSurface
import app.dispatch.ButtonShape
import app.services.model.Service
import ui2.AppTheme
import app.ui.components3.StyledText
import testing.withTestTag as testId

@Composable
public fun ServicesSection(
    modifier: Modifier = Modifier,
    services: ProductList<Service>,
    onServiceClick: (Service) -> Unit,
    onAllServicesClick: () -> Unit,
    title: String,
    titleColor: Color = AppTheme.colors.primary,
    containerColor: Color = AppTheme.colors.surface,
    serviceColor: Color = AppTheme.colors.primary,
    shape: ButtonShape = AppTheme.shapes.medium
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the width left after the button is measured. A long title
            // is cut to one line with an ellipsis instead of pushing the button out.
            StyledText(
                modifier = Modifier.weight(1f),
                text = title,
                style = AppTheme.typography.title,
                maxLines = 1,
                color = titleColor,
                overflow = TextOverflow.Ellipsis
            )
            OutlinedButton(
                modifier = Modifier
                    .testId("MainPopularServicesAllBtn")
                    .align(Alignment.CenterVertically),
                text = stringResource(R.string.all_services),
                onClick = onAllServicesClick
            )
        }
        Spacer(Modifier.height(12.dp))
        // An empty services list still draws this surface, holding only the 12dp start, top and
        // end padding.
        ButtonSurface(
            modifier = Modifier.fillMaxWidth(),
            color = containerColor,
            elevation = 12.dp,
            shape = shape
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each card gets weight(1f), so four services each take a quarter of the row width
                // inside the padding. Each card's shape is passed as null instead of its
                // small-shape default, and every click lambda captures its own service.
                services.forEach { service ->
                    ServiceCard(
                        modifier = Modifier
                            .weight(1f)
                            .testId(service.id),
                        service = service,
                        shape = null,
                        containerColor = containerColor,
                        titleColor = serviceColor,
                        contentAlignment = Alignment.Center,
                        onClick = { onServiceClick(service) }
                    )
                }
            }
        }
    }
}
