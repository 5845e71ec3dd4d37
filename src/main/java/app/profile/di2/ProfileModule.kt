package app.profile.di2

import android.app.Activity
import auth.ui.AuthStartingManager
import app.mysales.state.MySalesActionHandler
import app.mysales.state.MySalesActions
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val profileModule: Module = module {
    // A new handler is created on every request and exposed through its interface.
    factory {
        // Needs an Activity definition reachable from the resolving scope, or Koin fails to
        // resolve this handler.
        MySalesActionHandler(get<AuthStartingManager>(), get<Activity>())
    } bind MySalesActions::class
}
