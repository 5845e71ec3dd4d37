package app.core3

/**
 * Formats input with a fixed +C (NNN) NNN-NN-NN shape.
 */
object PhoneFormat {
    /**
     * Offsets count earlier inserts, so 79991234567 becomes +7 (999) 123-45-67; input under 9
     * characters throws.
     */
    fun formatPhone(text: String?): String {
        val builder = StringBuilder(text.orEmpty())
        builder.insert(0, "+")
        builder.insert(2, " (")
        builder.insert(7, ") ")
        builder.insert(12, "-")
        builder.insert(15, "-")
        return builder.toString()
    }
}
