/*
 * Renders an embedded material block inside marked-up content, backed by a view-model store that
 * Koin provides for each embedded material. The extension composable reads the store's state flow
 * and shows one of three things: an error card with a retry button, a loading spinner, or the
 * material card itself. The error and loading views share one fixed-height rounded surface, so
 * switching between them keeps the same footprint. One-off store events are collected while the
 * screen is started. User actions go back to the store as dispatched actions.
 */
package ru.x5.feature_materials.markup.ui

import app.snackbar.LocalGlobalSnackbarDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.materials.ui.MaterialCard
import app.article.model.toAnalyticsModel
import app.markup.FoodruEmbedEvent
import app.markup.FoodruEmbedState
import app.markup.config.MarkupConfig
import app.snackbar.GlobalSnackbarState
import app.snackbar.SnackbarType
import app.ui.text.drawDefaultButton as AppButton
import app.error.AppError
import icons.AppIcons
import markup.Markup.MarkupFoodruEmbed
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.R
import testing.withTestTag as testTagId
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

@Composable
fun MarkupFoodruEmbed.MarkupFoodruEmbedView(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig
) {
    // The material id is the view-model key, so each distinct embed gets its own store and embeds
    // with the same id share one.
    val cacheKey = material.id.toString()
    // The receiver markup is passed to the store as its construction parameter.
    val store: FoodruEmbedStore = koinViewModel(
        key = cacheKey,
        parameters = { parametersOf(this@MarkupFoodruEmbedView) }
    )
    val state = store.state.collectAsState().value
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is resolved here because stringResource can only be called during composition, not
    // inside the collecting coroutine.
    val errorMessage = stringResource(R.string.markup_embed_error_default)
    // One-off store events are reported through the snackbar
    LaunchedEffect(Unit) {
        // Collection pauses below STARTED and resumes on return, so no snackbar is shown while the
        // screen is in the background. The Unit key launches this once per entry into composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.events.eventFlow.collect { event ->
                when (event) {
                    is FoodruEmbedEvent.ShowError -> snackbar.show(GlobalSnackbarState(SnackbarType.ERROR, errorMessage))
                }
            }
        }
    }
    // The branch order sets priority: an error wins over loading, and loading wins over content.
    // If none of them holds, nothing is drawn.
    if (state.error != null) {
        errorState(
            modifier = modifier,
            state = state,
            onRetry = { store.dispatch(FoodruEmbedAction.Load(this@MarkupFoodruEmbedView)) }
        )
    } else if (state.loading) {
        loadingIndicator(modifier = modifier)
    } else if (state.material != null) {
        // This local shadows the receiver's material with the loaded one from state.
        val material = state.material
        MaterialCard(
            material,
            null,
            true,
            Modifier.testTagId("MaterialCard").then(modifier.padding(vertical = 16.dp)),
            false,
            { _: Int -> markupConfig.onFoodruEmbedClicked(material.toAnalyticsModel()) },
            {},
            { authorId: Int, _: Int, materialType: String ->
                store.dispatch(FoodruEmbedAction.UnblockAuthor(authorId, materialType))
            },
            {},
            {},
            { _: Int, _: String -> }
        )
    }
}

@Composable
private fun errorState(
    modifier: Modifier = Modifier,
    state: FoodruEmbedState,
    onRetry: () -> Unit
) {
    val serverMessage = stringResource(R.string.markup_embed_error_server)
    val networkMessage = stringResource(R.string.markup_embed_error_network)
    val defaultMessage = stringResource(R.string.markup_embed_error_default)
    // The error is compared by equality against two specific values. An offline failure gives the
    // network text, UnknownReason gives the server text, and any other error gives the generic
    // text.
    val message = when (state.error) {
        AppError.OfflineFailure.offline -> networkMessage
        AppError.GeneralFailure.UnknownReason -> serverMessage
        else -> defaultMessage
    }
    embedCard(modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // Matching weighted spacers above and below center the icon, text and retry button
            // vertically inside the fixed-height card.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(AppIcons.error),
                contentDescription = "Error",
                modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth().size(33.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconSecondary)
            )
            AppText(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                text = message,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textSecondary
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                AppButton(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(R.string.markup_embed_retry),
                    onClick = onRetry
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
private fun loadingIndicator(modifier: Modifier = Modifier) {
    embedCard(modifier) {
        // The spinner keeps its own intrinsic size inside the card.
        CircularProgressIndicator(modifier = Modifier.wrapContentSize())
    }
}

@Composable
private fun embedCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The surface is full width, 269dp tall and has 16dp corners. The caller's modifier is applied
    // first, so its padding or tags wrap this sizing.
    Surface(
        modifier = modifier.fillMaxWidth().height(269.dp),
        shape = RoundedCornerShape(16.dp),
        color = AppTheme.colors.surfaceSecondary,
        content = content
    )
}
