package app.ui.loader

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.pullrefresh.PullRefreshState
import loader.LoaderBody
import ui2.AppTheme

/** The full-screen loader (loader.LoaderBody). */
@Composable
fun Loader(modifier: Modifier = Modifier) = LoaderBody(modifier)

/** The pull-to-refresh indicator for [state], shown while [refreshing] or pulled. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshIndicator(refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier) =
    PullRefreshIndicator(refreshing, state.material, modifier, contentColor = AppTheme.colors.accent)
