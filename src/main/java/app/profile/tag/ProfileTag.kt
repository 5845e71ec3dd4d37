package app.profile.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A profile menu row under the name the menu (profile.ui.ProfileScreen) calls it by: the same row
 * as [profileTagContent] (title = text, showBadge = the "new" badge, showDivider = its bottom
 * divider, which profileTagContent calls showChevron).
 */
@Composable
fun ProfileTag(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    title: String,
    showBadge: Boolean = false,
    showDivider: Boolean = true,
) = profileTagContent(modifier, onClick, title, showBadge, showDivider)
