/*
 * Maps page type codes to enum values; any code besides "1" and "2" throws.
 */
package feedback.shared.sdk.api.network.entities

enum class PageType {
    REGULAR,
    LAST;

    companion object {
        fun from(value: String): PageType {
            return when (value) {
                "1" -> REGULAR
                "2" -> LAST
                else -> throw NullPointerException()
            }
        }
    }
}
