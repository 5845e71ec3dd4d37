/*
 * Ready-made composable lambdas for the remote config dev tools screen: icons, a title, item text,
 * section headers and dialog button labels. Each reads its string from DevToolsStrings and its
 * style and colour from AppTheme when it composes, so resource and theme lookups happen inside
 * composition. Callers pass a lambda straight into a matching slot, and its receiver type decides
 * which slots accept it.
 */
package devtools.remoteconfig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import devtools.di.DevToolsStrings
import icons.AppIcons
import ui2.AppTheme

/**
 * Shared instance, so every caller gets the same lambda objects and nothing is rebuilt per screen.
 */
internal object DevToolsComposables {
    /**
     * Fixed at 24dp and tinted textSecondary, so it reads as quieter than navigationIcon, which
     * uses the accent colour.
     */
    val actionIcon: @Composable () -> Unit = {
        Icon(
            androidx.compose.ui.res.painterResource(AppIcons.actionIcon),
            androidx.compose.ui.res.stringResource(DevToolsStrings.actionIconDescription),
            Modifier.size(24.dp),
            AppTheme.colors.textSecondary,
        )
    }

    val title: @Composable () -> Unit = {
        styledText(
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed as the content of a lazy list item call.
     */
    val itemText: @Composable LazyItemScope.() -> Unit = {
        styledText(
            style = AppTheme.typography.body,
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.itemText),
            color = AppTheme.colors.textSecondary,
        )
    }

    /**
     * The RowScope receiver matches a button's content slot. The textSecondary colour sets it
     * apart from confirmButtonText, which uses accent.
     */
    val dismissButtonText: @Composable RowScope.() -> Unit = {
        styledText(
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.dismissButton),
            style = AppTheme.typography.button,
            color = AppTheme.colors.textSecondary,
        )
    }

    /**
     * No colour is given, so the colour comes from styledText's own default. The 4dp bottom
     * padding keeps the header off the first item.
     */
    val sectionHeader: @Composable LazyItemScope.() -> Unit = {
        styledText(
            style = AppTheme.typography.caption,
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.sectionHeader),
            modifier = Modifier.padding(bottom = 4.dp),
        )
    }

    val confirmButtonText: @Composable RowScope.() -> Unit = {
        styledText(
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.confirmButton),
            style = AppTheme.typography.button,
            color = AppTheme.colors.accent,
        )
    }

    /**
     * The 16dp spacer separates this header from the items of the previous section.
     */
    val nextSectionHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        styledText(
            style = AppTheme.typography.caption,
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.nextSectionHeader),
            modifier = Modifier.padding(bottom = 4.dp),
        )
    }

    /**
     * Uses the same string, style and colour as itemText.
     */
    val secondaryItemText: @Composable LazyItemScope.() -> Unit = {
        styledText(
            style = AppTheme.typography.body,
            text = androidx.compose.ui.res.stringResource(DevToolsStrings.itemText),
            color = AppTheme.colors.textSecondary,
        )
    }

    val navigationIcon: @Composable () -> Unit = {
        Icon(
            androidx.compose.ui.res.painterResource(AppIcons.navigationIcon),
            androidx.compose.ui.res.stringResource(DevToolsStrings.navigationIconDescription),
            Modifier.size(24.dp),
            AppTheme.colors.accent,
        )
    }

    /**
     * Unlike the other icons it sets no size modifier, and it reuses the title string as its
     * content description.
     */
    val titleIcon: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(AppIcons.titleIcon),
            contentDescription = androidx.compose.ui.res.stringResource(DevToolsStrings.title),
            tint = AppTheme.colors.accent,
        )
    }
}
