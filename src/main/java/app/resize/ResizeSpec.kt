package app.resize

/** One processing option of a signed image URL, rendered as a path segment. */
interface ResizeSpec {
    fun toParams(): String
}
