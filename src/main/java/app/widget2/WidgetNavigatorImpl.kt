package app.widget2

import android.content.Context
import android.content.Intent

/**
 * Starts the app's launch activity with the widget destination in its extras
 * ("key_widget_destination", and "key_widget_recipe_id" for a recipe), which the activity's
 * navigation handler routes.
 */
class WidgetNavigatorImpl(
    private val context: Context,
) : WidgetNavigator {
    override fun openRecipe(recipeId: Int) {
        open("recipe") { putExtra("key_widget_recipe_id", recipeId) }
    }

    override fun openFindRecipe() {
        open("findRecipe")
    }

    override fun openWelneVio() {
        open("welneVio")
    }

    // Started from a broadcast receiver, so the activity needs a new task.
    private fun open(destination: String, addExtras: Intent.() -> Unit = {}) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("key_widget_destination", destination)
        intent.addExtras()
        context.startActivity(intent)
    }
}
