/*
 * Immutable text-field state made of styled text, a packed selection and an optional composition
 * range. Both ranges are clamped by SelectionRanges.constrain against the text length at
 * construction, so copy and withText re-clamp them against the new text.
 */
package textinput

import app.articles.BooleanHasher
import textmodel.SelectionRange
import textmodel.SelectionRanges
import textmodel.StyledText

class TextFieldValue(
    val text: StyledText,
    selection: Long,
    composition: SelectionRange?
) {
    constructor(
        text: String = "", 
        selection: Long = SelectionRange.ZERO, 
        composition: SelectionRange? = null
    ) : this(StyledText(text), selection, composition)

    val selection: Long = SelectionRanges.constrain(text.text.length, selection)
    val composition: SelectionRange? = composition?.let { 
        SelectionRange(SelectionRanges.constrain(text.text.length, it.packed)) 
    }

    fun copy(
        text: StyledText = this.text,
        selection: Long = this.selection,
        composition: SelectionRange? = this.composition
    ): TextFieldValue = TextFieldValue(text, selection, composition)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TextFieldValue -> false
        // The cheaper range checks run before the text comparison; selection is compared by its
        // packed value.
        !SelectionRange.equalsPacked(selection, other.selection) || composition != other.composition -> false
        else -> text == other.text
    }

    /**
     * The text hash times 31 is combined with the selection by BooleanHasher.combine, then the
     * composition's packed hash is added, or 0 when there is no composition.
     */
    override fun hashCode(): Int {
        val textHash = text.hashCode() * 31
        val selectionHash = BooleanHasher.combine(textHash, 31, selection)
        val compositionHash = composition?.let { it.packed.hashCode() } ?: 0
        
        return selectionHash + compositionHash
    }

    override fun toString(): String =
        "TextFieldValue(text='$text', selection=${SelectionRange.format(selection)}, composition=$composition)"
}

/**
 * Selection and composition are kept and re-clamped to the new text length.
 */
internal fun TextFieldValue.withText(text: String): TextFieldValue {
    return copy(text = StyledText(text))
}
