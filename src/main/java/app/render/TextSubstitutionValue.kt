/*
 * Holds an original annotated string together with a replaceable substitution, a flag for which
 * one is shown, and an optional cached layout state. Equality, hashing and the text form are all
 * structural over these four properties.
 */
package app.render

import text.AnnotatedString

class TextSubstitutionValue(
    val original: AnnotatedString,
    var substitution: AnnotatedString
) {
    var isShowingSubstitution: Boolean = false
    var layoutCache: ButtonState? = null

    /**
     * Because the mutable flag and cache take part in equality, two values stop being equal once
     * either one diverges. Hash codes also change when the substitution, flag or cache is
     * reassigned.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitutionValue) return false
        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false
        return true
    }

    override fun hashCode(): Int {
        var result = original.hashCode()
        result = 31 * result + substitution.hashCode()
        result = 31 * result + isShowingSubstitution.hashCode()
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitutionValue(original=$original, substitution=$substitution, " +
            "isShowingSubstitution=$isShowingSubstitution, layoutCache=$layoutCache)"
    }
}
