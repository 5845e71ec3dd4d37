package app.toggle

import androidx.compose.runtime.Composable
import authstate.rememberIsAuthorized

/** The toggle's current value, read in composition; recomposes when it changes. */
@Composable
fun ToggleState.value(): Boolean = rememberIsAuthorized(this)
