/*
 * Defines the error variants a screen can show and turns each into an optional title and a message
 * through a Context; the when in resolve lists every subclass, so a new variant must be handled
 * there.
 */
package app.storecart2

import android.content.Context
import app.resources.ErrorStrings

sealed class ErrorText{
    class ResourceMessage(val resId: Int) : ErrorText()
    class CodedMessage(val code: Int, val message: String) : ErrorText()
    class SupportCodeMessage(val code: Int = ErrorDefaults.supportIdMessage, val supportId: String) : ErrorText()
    class TitledResource(val titleRes: Int = ErrorDefaults.defaultErrorTitle, val messageRes: Int = ErrorStrings.defaultErrorMessage) :
        ErrorText()

    // Resolves to (title, message); the title is null when only a message is shown.
    fun resolve(context: Context): Pair<String?, String> {
        return when(this){
            is CodedMessage -> {
                // Here code is used as a string resource id for the title, while the message text
                // is shown as given.
                Pair(context.getString(code), message)
            }
            is ResourceMessage -> {
                Pair(null,context.getString(resId))
            }
            is TitledResource -> {
                Pair(context.getString(titleRes),context.getString(messageRes))
            }
            is SupportCodeMessage -> {
                // The support id fills the format argument of the string resource named by code.
                Pair(null,context.getString(code,supportId))
            }
        }
    }
}
