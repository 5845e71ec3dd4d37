/*
 * Keeps the snackbar styling used by the profile screen and a private sample that renders that
 * screen from a default state.
 */
package app.profile2

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.author.UserProfile
import app.profile.single.ProfilePublicState
import app.ui.colors.AppColors
import ui2.AppTheme

object ProfilePreviews {

    /**
     * Passed to SnackbarHost in profilePublicScreen; colours come from the app palette and theme.
     */
    val blockTrailing: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            actionColor = AppColors.accent,
            backgroundColor = AppTheme.colors.snackbarBackground,
        )
    }

    private val blockContent: @Composable () -> Unit = {
        ProfileContent.profilePublicScreen(ProfilePublicState(UserProfile(0)))
    }
}
