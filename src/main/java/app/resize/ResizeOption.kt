/*
 * Builds a resize parameter string from a target size and mode; each subclass fixes the mode, so
 * callers pick a subclass and pass only width and height.
 */
package app.resize

sealed class ResizeOption(
    private val size: ImageSize,
    private val mode: ResizeMode
) : ResizeSpec {

    /**
     * It is open so a subclass may replace the prefix, and toParams reads it on each call.
     */
    open val key: String = "resize"

    override fun toParams(): String {
        return buildString {
            append(key)
            append(':')
            append(mode.code)
            append(size.segment)
            // Only AUTO gets the trailing ":false"; FILL and FIT end at the size segment.
            if (mode == ResizeMode.AUTO) append(":false")
        }
    }

    class AutoResize(width: Int, height: Int) : ResizeOption(ImageSize(width, height), ResizeMode.AUTO)

    class FillResize(width: Int, height: Int) : ResizeOption(ImageSize(width, height), ResizeMode.FILL)

    class FitResize(width: Int, height: Int) : ResizeOption(ImageSize(width, height), ResizeMode.FIT)
}
