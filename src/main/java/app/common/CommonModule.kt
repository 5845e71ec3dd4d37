package app.common

import app.article.AppVersionName
import app.core3.DeviceInfo2
import app.warning.WarningAlertStorage
import app.warning.WarningAlertStorageImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin definitions of the common area.
 */
object CommonModule {
    @JvmStatic
    val module: Module = module {
        // The installed package's version name ("" when it has none), read once per process.
        single { AppVersionName(DeviceInfo2.getVersionName(androidContext())) }
        // One storage for the app, so the warning ActivityStore shows is the one the alert reads.
        single { WarningAlertStorageImpl() } bind WarningAlertStorage::class
    }
}
