package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

/** The activity that hosts the composition: LocalContext.current unwrapped to its Activity. */
object LocalActivity {
    val current: Activity
        @Composable
        @ReadOnlyComposable
        get() = LocalContext.current.findActivity()
}

/** The hosting activity as a ComponentActivity (view model store owner, lifecycle owner). */
object LocalComponentActivity {
    val current: ComponentActivity
        @Composable
        @ReadOnlyComposable
        get() = LocalActivity.current as ComponentActivity
}

private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("The composition is not hosted by an activity")
}
