package app.resize

/** Target size of a resize option; segment is appended right after the mode code. */
class ImageSize(val width: Int, val height: Int) {
    val segment: String get() = ":$width:$height"
}
