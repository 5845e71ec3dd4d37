/*
 * Acts as a text-change callback whose behaviour is fixed by the constructor that built it. Type 0
 * passes a plain String and the shared states to applyMinutesInput. Type 1 takes a TextFieldValue,
 * stores it in state, and reports its text through onValueChange only when that text differs from
 * lastText.
 */
package app.ingredients.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

public class PromoCodeInputHandler : (Any?) -> Any? {
  public val typeId: Int
  public val state: MutableState<Any?>
  public val onValueChange: (Any?) -> Any?
  public val lastText: MutableState<Any?>

  /**
   * The two constructors differ only in parameter order, and that order alone decides typeId.
   */
  public constructor(state: MutableState<Any?>, onValueChange: (Any?) -> Any?, lastText: MutableState<Any?>) {
    this.typeId = 0
    this.state = state
    this.onValueChange = onValueChange
    this.lastText = lastText
  }

  public constructor(onValueChange: (Any?) -> Any?, state: MutableState<Any?>, lastText: MutableState<Any?>) {
    this.typeId = 1
    this.onValueChange = onValueChange
    this.state = state
    this.lastText = lastText
  }

  override operator fun invoke(p1: Any?): Any? {
    return when (this.typeId) {
      0 -> applyMinutesInput(this.state, this.onValueChange, this.lastText, p1 as String)
      else -> {
        val currentValue = p1 as TextFieldValue
        this.state.value = currentValue
        // This check runs before lastText is overwritten. With lastText "AB" and a new value "AB"
        // with a moved cursor, state updates but no callback fires. A null lastText always counts
        // as changed.
        val unchanged = (this.lastText.value as String?) == currentValue.annotatedString.text
        val annotatedString = currentValue.annotatedString
        this.lastText.value = annotatedString.text
        // Only report the text when it differs from the last known one
        if (!unchanged) {
          this.onValueChange.invoke(annotatedString.text)
        }
        Unit
      }
    }
  }
}
