package imageoptions

/** Output format of a signed image URL; key is appended after the encoded source ("" keeps the original). */
enum class SourceFormat(val key: String) {
    ORIGINAL("")
}
