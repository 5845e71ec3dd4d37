/*
 * Calls the widget receiver's onReceive directly with an intent carrying an action and optional
 * extras, then reads the activity it started from the shadow application. Each tap takes the next
 * started activity off the queue. A tap that starts nothing therefore returns null rather than an
 * activity from an earlier tap.
 */
package ru.x5.feature_weekly_menu.presentation.widget

import android.content.Intent
import app.content.DefaultItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner
import ru.x5.food.MainActivity

/** Taps on the weekly-menu widget reach its receiver, which opens the app at the tapped place. */
@RunWith(DeviceTestRunner::class)
class WelneVioWidgetReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { androidContext(app); modules(DefaultItems.defaultItems()) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun tap(action: String, extras: Intent.() -> Unit = {}): Intent? {
        // A new receiver is created for each tap, so no receiver state carries over between taps.
        WelneVioWidgetReceiver().onReceive(app, Intent(app, WelneVioWidgetReceiver::class.java).setAction(action).apply(extras))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aTappedRecipeOrTheTitleOpensTheAppThere() {
        val recipe = tap("openRecipeAction") { putExtra("recipeIdKey", 42); putExtra("recipeTitleKey", "Борщ") }!!
        assertEquals(MainActivity::class.java.name, recipe.component?.className)
        // The intent that starts MainActivity is expected to carry the destination recipe and the
        // tapped id, 42.
        assertEquals(listOf<Any?>("recipe", 42), listOf(recipe.getStringExtra("key_widget_destination"), recipe.getIntExtra("key_widget_recipe_id", 0)))

        // The title and search cells each name their own destination on the started intent.
        assertEquals("welneVio", tap("openWelneVioAction")?.getStringExtra("key_widget_destination"))
        assertEquals("findRecipe", tap("openFindRecipeAction")?.getStringExtra("key_widget_destination"))
        // A cell without a recipe id is tracked but opens nothing.
        assertEquals(null, tap("openRecipeAction"))
    }
}
