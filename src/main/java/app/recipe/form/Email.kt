package app.recipe.form

/**
 * The contact email field: starts from the user's email and is required while required() holds.
 */
class Email(
    currentEmail: () -> String?,
    required: () -> Boolean,
) : TextField(required = required, defaultValue = currentEmail().orEmpty())
