package app.ui.ingredient

/**
 * Units the UGC ingredient screen offers (the measure picker lists them, filtered by label).
 * code is sent as the ingredient's custom_measure; the picked unit travels between screens as its
 * ordinal (saved state "measure_index", parcels), so the order of the constants must not change.
 * The unit list is a GUESS: only AT_PLEASURE is named by the code.
 */
enum class IngredientMeasure(val code: String, val label: String) {
    GRAM("г", "г"),
    KILOGRAM("кг", "кг"),
    MILLILITER("мл", "мл"),
    LITER("л", "л"),
    PIECE("шт", "шт"),
    TABLESPOON("ст. л.", "ст. л."),
    TEASPOON("ч. л.", "ч. л."),
    GLASS("стакан", "стакан"),
    PINCH("щепотка", "щепотка"),
    CLOVE("зубчик", "зубчик"),
    AT_PLEASURE("по вкусу", "по вкусу"),
}
