package app.video

/**
 * A video's frame: HORIZONTAL (landscape, rotates the screen in fullscreen) or VERTICAL (clips).
 * videoOrientation(src) picks it from the source.
 */
enum class Orientation { HORIZONTAL, VERTICAL }
