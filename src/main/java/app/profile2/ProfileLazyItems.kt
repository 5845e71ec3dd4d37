/*
 * Holds ready-made composable lambdas for profile tab placeholders: the header and button slots
 * show the loading state, the subscribe and placeholder slots the empty state, and the title slot
 * draws nothing.
 */
package app.profile2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.author.UserProfile
import app.profile.single.ProfilePublicState

object ProfileLazyItems {

    val titleContent: @Composable () -> Unit = {}

    /**
     * LazyItemScope receivers let these serve directly as list item content.
     */
    val headerContent: @Composable LazyItemScope.() -> Unit = {
        ProfileTabLoading()
    }

    val buttonContent: @Composable LazyItemScope.() -> Unit = {
        ProfileTabLoading()
    }

    val subscribeContent: @Composable LazyItemScope.() -> Unit = {
        ProfileTabEmpty()
    }

    val placeholderContent: @Composable LazyItemScope.() -> Unit = {
        ProfileTabEmpty()
    }

    private val descriptionContent: @Composable () -> Unit = {
        ProfileTabs(ProfilePublicState(UserProfile(-1)), {})
    }
}
