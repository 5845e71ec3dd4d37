package app.di13

// Turns "1.2.3-suffix" into 123 by dropping the suffix and the dots.
fun String.parseVersion(): Int {
    // Throws NumberFormatException if anything but digits remains, e.g. "1.2b".
    val cleanVersion = this.substringBefore("-").replace(".", "")
    return cleanVersion.toInt()
}
