package app.resize

/** imgproxy resizing type; code is the value written after "resize:" in the URL options. */
enum class ResizeMode(val code: String) {
    FIT("fit"),
    FILL("fill"),
    AUTO("auto")
}
