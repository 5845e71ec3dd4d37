package ru.x5.food.initializers

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.emoji2.text.EmojiCompat
import androidx.startup.Initializer

@StabilityInferred(parameters = 1)
class EmojiInitializer : Initializer<Unit> {
    /**
     * It has no dependencies, so App Startup can run it without ordering constraints.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // The default config: the emoji font of the system's font provider (none is bundled).
        EmojiCompat.init(context)
    }
}
