package app.hex

/** The first [maxLength] characters of [text] (all of it when shorter). */
fun limitLength(maxLength: Int, text: CharSequence): CharSequence =
    if (text.length <= maxLength) text else text.subSequence(0, maxLength)

/** [text] without leading and trailing whitespace. */
fun trimText(text: CharSequence): CharSequence = text.trim()
