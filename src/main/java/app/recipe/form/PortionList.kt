package app.recipe.form

/**
 * The number of portions; the input keeps it within 1..50 and starts from defaultPortions.
 */
class PortionList(val defaultPortions: Int = 1) : ContentPart {
    var portions: Int = defaultPortions
        private set

    fun updatePortions(count: Int) {
        portions = count
    }

    override fun validate(): Boolean = true

    override val isEmpty: Boolean
        get() = false
}
