package app.hex

/** True for null or "" (the analytics events' check for a missing value). */
fun CharSequence?.isEmptyText(): Boolean = isNullOrEmpty()

/** True for "" or text of whitespace only (the weekly menu events' check for a missing day). */
fun isBlankText(text: CharSequence): Boolean = text.isBlank()
