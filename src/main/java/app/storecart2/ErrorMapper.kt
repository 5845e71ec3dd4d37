/*
 * Turns a thrown error into an ErrorText by checking its message in order: an HTTP error
 * mentioning 400 shows the extracted title, a message mentioning 600 shows a support id, and
 * anything else falls back to the given resource.
 */
package app.storecart2

import retrofit2.HttpException
import content.models.extractTitle

fun Throwable.toErrorText(
    code: Int,
    fallbackResId: Int
): ErrorText {
    val message = this.message
    return when {
        this is HttpException &&
                message
                    ?.contains("400") == true -> {

            try {
                val title = extractTitle()

                // A null or empty title, or any exception while extracting it, falls back to the
                // resource message.
                if (title.isNullOrEmpty()) {
                    ErrorText.ResourceMessage(fallbackResId)
                } else {
                    ErrorText.CodedMessage(
                        code = code,
                        message = title
                    )
                }
            } catch (ex: Exception) {
                ErrorText.ResourceMessage(fallbackResId)
            }
        }

        // Checked only after the HTTP 400 branch; the support id is the text after the first "600
        // ", or the whole message when that text is absent.
        message?.contains("600") == true -> {
            ErrorText.SupportCodeMessage(
                supportId = message.substringAfter("600 ")
            )
        }

        else -> {
            ErrorText.ResourceMessage(fallbackResId)
        }
    }
}
