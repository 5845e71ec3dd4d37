/*
 * Builds a Compose developer-tools screen that shows the dev menu settings from the view model's
 * state and turns each edit into a DevToolsViewEvent. DevToolsView collects store.state, sends
 * Init once, and then stacks these sections in a scrolling column: the environment number field,
 * the checkout environment buttons, a remote config button, a caller-supplied navigation list and
 * six switch rows. Each editing section sends DevMenuChanged with a copy of state.devMenuEntity in
 * which one field is replaced. No section keeps the settings itself, so a new value appears only
 * after the state flow emits it. RemoteConfigSection navigates through NavDispatcher directly
 * instead of going through event.
 */
package devtools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.devmenu.CheckoutEnvironment
import app.navigation2.NavDispatcher
import app.navigation2.Route
import devtools.di.DevToolsStrings
import devtools2.DevToolsViewEvent
import devtools2.DevToolsViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.x5.feature_devtools.impl.mvi.DevToolsViewModel
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * State is read from store, but changes go out through the separate event callback.
 * navigateToOnBoarding holds label and action pairs that are shown as buttons in the navigation
 * section.
 */
@Composable
internal fun DevToolsView(
	store: DevToolsViewModel,
	event: (DevToolsViewEvent) -> Unit,
	navigateToOnBoarding: List<Pair<String, () -> Unit>>
) {
	// Keyed on Unit, so Init is sent once when the view enters composition and is not sent again
	// when state changes cause a recomposition.
	LaunchedEffect(Unit) {
		event(DevToolsViewEvent.Init)
	}
	// Reading the collected value here makes this whole composable recompose on every emission of
	// the state flow.
	val state = store.state.collectAsState().value
	Scaffold(
		topBar = {
			TopAppBar(
				title = {
					AppText(
						text = "Dev tools",
						style = AppTheme.typography.headline
					)
				}
			)
		},
		backgroundColor = AppTheme.colors.background
	) { padding ->
		Column(
			modifier = Modifier
				.padding(padding)
				.padding(16.dp)
				.fillMaxSize()
				.verticalScroll(rememberScrollState())
		) {
			DevToolsContent(
				state = state,
				event = event
			)
			ToggleScreen(
				state = state,
				event = event
			)
			RemoteConfigSection()
			// NavigationList takes an ImmutableList, so the plain list is converted on each
			// recomposition of this view.
			NavigationList(navigateToOnBoarding.toImmutableList())
			// This row and the five below follow one pattern: each shows a single boolean from
			// devMenuEntity, and a toggle sends a copy in which only that boolean differs.
			SwitchRow(
				text = stringResource(DevToolsStrings.logAnalytics),
				value = state.devMenuEntity.logAnalyticsEnabled,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								logAnalyticsEnabled = value
							)
						)
					)
				}
			)
			SwitchRow(
				text = stringResource(DevToolsStrings.releaseAds),
				value = state.devMenuEntity.releaseAdsEnabled,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								releaseAdsEnabled = value
							)
						)
					)
				}
			)
			SwitchRow(
				text = stringResource(DevToolsStrings.preprodEnvironment),
				value = state.devMenuEntity.preprodEnvironmentEnabled,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								preprodEnvironmentEnabled = value
							)
						)
					)
				}
			)
			SwitchRow(
				text = stringResource(DevToolsStrings.vkomposeHighlight),
				value = state.devMenuEntity.vkomposeHighlight,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								vkomposeHighlight = value
							)
						)
					)
				}
			)
			SwitchRow(
				text = stringResource(DevToolsStrings.vkomposeLogger),
				value = state.devMenuEntity.vkomposeLogger,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								vkomposeLogger = value
							)
						)
					)
				}
			)
			SwitchRow(
				text = stringResource(DevToolsStrings.vkomposeTags),
				value = state.devMenuEntity.vkomposeTags,
				onCheckedChange = { value ->
					event(
						DevToolsViewEvent.DevMenuChanged(
							state.devMenuEntity.copy(
								vkomposeTags = value
							)
						)
					)
				}
			)
		}
	}
}

/**
 * Edits the integer environment setting as text and sends every keystroke's parsed result to the
 * view model at once.
 */
@Composable
public fun DevToolsContent(
	state: DevToolsViewState,
	event: (DevToolsViewEvent) -> Unit
) {
	// The field's value is taken from the environment in the incoming state. Because remember is
	// keyed on it, a later change to the environment updates the text shown here.
	var pageIndex by remember(state.devMenuEntity.environment) { mutableStateOf(state.devMenuEntity.environment) }
	// Puts the cursor at the end of the text; for environment 12 the text is "12" and the
	// selection is TextRange(2, 2).
	var pageIndexValue by remember(state.devMenuEntity.environment) {
		mutableStateOf(
			TextFieldValue(
				text = pageIndex.toString(),
				selection = TextRange(pageIndex.toString().length, pageIndex.toString().length)
			)
		)
	}
	Column(
		modifier = Modifier
	) {
		AppText(
			modifier = Modifier.wrapContentWidth().padding(bottom = 8.dp),
			text = stringResource(DevToolsStrings.environment),
			style = AppTheme.typography.headline
		)
		// The field does not keep the raw input: onValueChange replaces it with the parsed number,
		// so what is shown is always the digits of an Int.
		OutlinedTextField(
			value = pageIndexValue,
			onValueChange = { newValue ->
				// Input that is not a number is stored as 0
				val index = try {
					// Worked cases: "42" becomes 42; "007" becomes 7 and the text is rewritten to
					// "7"; an empty field, "4a" or a value beyond Int range throws, so it becomes
					// 0 and the field shows "0".
					newValue.text.toInt()
				} catch (e: Exception) {
					0
				}
				event(
					DevToolsViewEvent.DevMenuChanged(
						state.devMenuEntity.copy(
							environment = index
						)
					)
				)
				pageIndex = index
				pageIndexValue = TextFieldValue(
					text = pageIndex.toString(),
					selection = TextRange(pageIndex.toString().length, pageIndex.toString().length)
				)
			},
			textStyle = AppTheme.typography.body,
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
			singleLine = true,
			shape = RoundedCornerShape(12.dp),
			colors = TextFieldDefaults.outlinedTextFieldColors(
				textColor = AppTheme.colors.textPrimary,
				backgroundColor = AppTheme.colors.surface,
				cursorColor = AppTheme.colors.textPrimary,
				focusedBorderColor = Color.Transparent,
				unfocusedBorderColor = Color.Transparent,
				disabledBorderColor = Color.Transparent
			)
		)
		// The same divider closes every section, with 16dp above and 24dp below it.
		Divider(
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			color = AppTheme.colors.divider,
			thickness = 1.dp
		)
	}
}

/**
 * Lets the user switch the checkout environment between PROD and TEST with two buttons, of which
 * only one is enabled at a time.
 */
@Composable
public fun ToggleScreen(
	state: DevToolsViewState,
	event: (DevToolsViewEvent) -> Unit
) {
	// When the environment is PROD, only the TEST button is enabled; in any other case, only the
	// PROD button is enabled.
	val isProd = state.devMenuEntity.checkoutEnvironment == CheckoutEnvironment.PROD
	// Captures the state of this composition, so the sent copy keeps every other devMenuEntity
	// field as it was when the screen was last drawn.
	val onEnvironmentChange: (CheckoutEnvironment) -> Unit = { env ->
		event(
			DevToolsViewEvent.DevMenuChanged(
				state.devMenuEntity.copy(
					checkoutEnvironment = env
				)
			)
		)
	}
	Column(
		modifier = Modifier
	) {
		AppText(
			modifier = Modifier.wrapContentWidth().padding(bottom = 8.dp),
			text = stringResource(DevToolsStrings.checkoutEnvironment),
			style = AppTheme.typography.headline
		)
		Row(
			modifier = Modifier
		) {
			// Clicking does not change the enabled buttons by itself; they swap only after the new
			// checkoutEnvironment returns in the state.
			Button(
				modifier = Modifier.padding(end = 18.dp),
				enabled = !isProd,
				onClick = {
					onEnvironmentChange(
						CheckoutEnvironment.PROD
					)
				},
				content = {
					AppText(
						text = CheckoutEnvironment.PROD.name,
						style = AppTheme.typography.button
					)
				}
			)
			Button(
				enabled = isProd,
				onClick = {
					onEnvironmentChange(
						CheckoutEnvironment.TEST
					)
				},
				content = {
					AppText(
						text = CheckoutEnvironment.TEST.name,
						style = AppTheme.typography.button
					)
				}
			)
		}
		Divider(
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			color = AppTheme.colors.divider,
			thickness = 1.dp
		)
	}
}

/**
 * Only opens the remote config screen; it reads no state and sends no event.
 */
@Composable
public fun RemoteConfigSection() {
	Column(
		modifier = Modifier.fillMaxWidth()
	) {
		// Navigates with Route.RemoteConfig.path through the global NavDispatcher, so this does
		// not pass through the view model.
		Button(
			modifier = Modifier.fillMaxWidth(),
			onClick = {
				NavDispatcher.navigateTo(
					route = Route.RemoteConfig.path
				)
			},
			content = {
				AppText(
					text = "Remote config",
					style = AppTheme.typography.button
				)
			}
		)
		Divider(
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			color = AppTheme.colors.divider,
			thickness = 1.dp
		)
	}
}

/**
 * Shows a heading, then one text button for each label and action pair.
 */
@Composable
public fun NavigationList(navigateToList: ImmutableList<Pair<String, () -> Unit>>) {
	Column(
		modifier = Modifier.fillMaxWidth()
	) {
		AppText(
			modifier = Modifier.padding(bottom = 4.dp),
			text = stringResource(DevToolsStrings.navigation),
			style = AppTheme.typography.headline
		)
		// Buttons appear in list order. The first value of each pair is the label and the second
		// is called on click. An empty list leaves only the heading and the divider.
		for (item in navigateToList) {
			TextButton(
				onClick = item.second,
				content = {
					AppText(
						text = item.first,
						style = AppTheme.typography.button
					)
				}
			)
		}
		Divider(
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			color = AppTheme.colors.divider,
			thickness = 1.dp
		)
	}
}

/**
 * A labelled switch whose checked state comes only from value; the caller must send the change and
 * pass the new value back down.
 */
@Composable
private fun SwitchRow(
	text: String,
	value: Boolean,
	onCheckedChange: (Boolean) -> Unit
) {
	Column(
		modifier = Modifier
	) {
		AppText(
			modifier = Modifier.wrapContentWidth().padding(bottom = 8.dp),
			text = text,
			style = AppTheme.typography.headline
		)
		// Controlled switch: a tap calls onCheckedChange, but the thumb stays where it is until
		// value changes on recomposition.
		Switch(
			checked = value,
			onCheckedChange = onCheckedChange
		)
		Divider(
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			color = AppTheme.colors.divider,
			thickness = 1.dp
		)
	}
}
