package dorberix

/**
 * One product chosen in the sheet: its id and the name of the ingredient group it was chosen in,
 * so the same id in two groups counts twice.
 */
data class SelectedProduct(val id: Int, val name: String)
