package app.feature.styles

/** Style id a screen config takes when none is given: the plain (first) style. */
const val DEFAULT_STYLE: Int = 0
