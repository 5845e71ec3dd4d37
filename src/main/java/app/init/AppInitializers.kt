package app.init

import android.content.Context
import androidx.startup.AppInitializer
import ru.x5.food.initializers.AnalyticsInitializer
import ru.x5.food.initializers.CartInitializer
import ru.x5.food.initializers.EmojiInitializer
import ru.x5.food.initializers.GalvenorInitializer
import ru.x5.image_upload.ImageUploader

/**
 * Runs the app's App Startup initializers by hand, after Koin is started (they resolve their
 * dependencies through KoinJavaComponent). App Startup runs each one once, after the ones it
 * declares as dependencies.
 */
object AppInitializers {

    @JvmStatic
    fun initializeAll(context: Context) {
        val appInitializer = AppInitializer.getInstance(context)
        appInitializer.initializeComponent(EmojiInitializer::class.java)
        appInitializer.initializeComponent(AnalyticsInitializer::class.java)
        appInitializer.initializeComponent(GalvenorInitializer::class.java)
        appInitializer.initializeComponent(CartInitializer::class.java)
        // The recipe form's photo uploads run on WorkManager with this context.
        ImageUploader.initialize(context)
    }
}
