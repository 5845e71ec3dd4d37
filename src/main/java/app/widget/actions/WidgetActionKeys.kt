@file:JvmName("ButtonState")

package app.widget.actions

import androidx.glance.action.ActionParameters

/** The recipe a tap on a widget cell opens (OpenRecipe passes them on to the widget receiver). */
@get:JvmName("recipeIdKey")
val recipeIdKey: ActionParameters.Key<Int> = ActionParameters.Key("recipeId")

@get:JvmName("recipeTitleKey")
val recipeTitleKey: ActionParameters.Key<String> = ActionParameters.Key("recipeTitle")
