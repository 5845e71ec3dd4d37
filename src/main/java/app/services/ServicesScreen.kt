/*
 * Renders the services screen as one vertically scrolling column of three sections: cookbook, shop
 * and selection. Each section gets its title from a ServiceBlock string resource and its
 * destinations from ServicesState. A tap in any section becomes a ServiceClick event that carries
 * the tapped destination and that section's block, so one onEvent handler can tell the sections
 * apart.
 */
package app.services

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.servicesstate.ServiceBlock
import app.services2.ServicesViewEvent as ServicesEvent
import app.services2.ServicesState
import testing.withTestTag
import androidx.compose.ui.res.stringResource

@Composable
fun ServicesContent(
    modifier: Modifier = Modifier,
    state: ServicesState,
    onEvent: (ServicesEvent) -> Unit,
) {
    // The caller's modifier comes first in the chain, then padding, full size and scrolling.
    // rememberScrollState keeps the scroll offset across recompositions.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        ServicesSectionContent(title = stringResource(ServiceBlock.cookbook), services = state.cookbookServices, onServiceClick = { onEvent(ServicesEvent.ServiceClick(it, ServiceBlock.cookbook)) }, modifier = Modifier.withTestTag("ServicesCookbookTitle"))
        Spacer(modifier = Modifier.height(32.dp))
        ServicesSectionContent(title = stringResource(ServiceBlock.shop), services = state.shopServices, onServiceClick = { onEvent(ServicesEvent.ServiceClick(it, ServiceBlock.shop)) }, modifier = Modifier.withTestTag("ServicesShopBlock"))
        Spacer(modifier = Modifier.height(32.dp))
        // The selection section is filled from state.weeklyServices but reports
        // ServiceBlock.selection in its click events.
        ServicesSectionContent(title = stringResource(ServiceBlock.selection), services = state.weeklyServices, onServiceClick = { onEvent(ServicesEvent.ServiceClick(it, ServiceBlock.selection)) }, modifier = Modifier.withTestTag("ServicesSelectionBlock"))
        // The bottom spacer is taller than the 32dp gaps between sections, leaving extra room
        // after the last section.
        Spacer(modifier = Modifier.height(36.dp))
    }
}
