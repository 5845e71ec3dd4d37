package ru.x5.food

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.content.DefaultItems
import app.core3.ProcessType
import app.core3.isProcess
import app.init.AppInitializers
import app.settings2.WebViewRefHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {
    // Uncaught exceptions of the application scope are swallowed
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
    /**
     * Also registered with WebViewRefHolder below, so work launched there shares this handler.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    override fun onCreate() {
        // The AppMetrica process skips the application setup entirely
        if (isProcess(this, ProcessType.METRICA)) {
            // Returns before super.onCreate(), so nothing below runs in this process.
            return
        }
        super.onCreate()
        // The UCP process only needs WorkManager and its own setup
        if (isProcess(this, ProcessType.UCP)) {
            // Set up by hand with a default configuration, because Koin and the initializers are
            // never started in this process.
            WorkManager.initialize(this, Configuration.Builder().build())
            FirebaseApp.initializeApp(this)
            return
        }
        // Registered before AppInitializers.initializeAll. CartInitializer launches on this scope
        // and skips the cart refresh when none is set.
        WebViewRefHolder.setWebRef(scope)
        // Koin
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@App)
            modules(DefaultItems.defaultItems())
        }
        // Must follow startKoin, because the initializers resolve their dependencies through
        // KoinJavaComponent.
        AppInitializers.initializeAll(this)
        initDeferred()
    }

    private fun initDeferred() {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The scope is not cancelled here: work launched on it once (such as the weekly menu
        // widget's blocking observer) would never be launched again.
    }
}
