package app.materialtype

/**
 * A material type option (MaterialTypeFilterRadioButton): its id is its label's string resource and
 * its view name its test tag.
 */
interface MaterialTypeFilter : Filter {

    val id: Int

    val viewName: String

    override val labelRes: Int
        get() = id

    override val testTag: String
        get() = viewName
}
