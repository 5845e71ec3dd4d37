package app.hex

/** True for null or "" (the analytics events' check for a missing value). */
fun CharSequence?.isEmptyText(): Boolean = isNullOrEmpty()
