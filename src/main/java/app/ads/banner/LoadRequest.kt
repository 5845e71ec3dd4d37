/*
 * Describes what a web view should load as a sealed hierarchy. Its only variant, UrlRequest,
 * carries a URL plus extra HTTP headers, compares by value over both fields, and has a copy helper
 * for changing either one.
 */
package app.ads.banner

sealed class LoadRequest {
    class UrlRequest(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : LoadRequest() {
        fun copyWith(
            url: String = this.url,
            additionalHttpHeaders: Map<String, String> = this.additionalHttpHeaders,
        ): UrlRequest = UrlRequest(url, additionalHttpHeaders)

        override fun toString(): String {
            return "Url(url=$url, additionalHttpHeaders=$additionalHttpHeaders)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UrlRequest) return false

            if (url != other.url) return false
            if (additionalHttpHeaders != other.additionalHttpHeaders) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + additionalHttpHeaders.hashCode()
            return result
        }

    }

    /**
     * UrlRequest is the only subclass, so the when is exhaustive and every instance returns its
     * url.
     */
    fun urlOrThrow(): String =
        when (this) {
            is UrlRequest -> this.url
        }
}
