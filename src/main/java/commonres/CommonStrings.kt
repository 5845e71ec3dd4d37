package commonres

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Shared string resources.
 */
object CommonStrings {

    // Title of the AI assistant's embedded web page.
    @StringRes
    val embedTitle: Int = R.string.ai_chatbot_title
}
