package app.di13

/**
 * The activity's navigation commands (implemented by NavigatorImpl; ActivityStore and
 * ActivityInteractorImpl call it as their router).
 */
interface Navigator {
    fun openSoftUpdate()
    fun openForceUpdate()
    fun openWelneVio()
    fun openFindRecipe()
    fun openRecipe(id: Int)
}
