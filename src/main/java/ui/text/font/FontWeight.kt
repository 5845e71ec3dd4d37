/*
 * Represents a font weight from 1 to 1000, ordered by its numeric value. It provides constants
 * from 300 to 700, plus Light, Normal, Medium and Bold as aliases of 300, 400, 500 and 700.
 */
package ui.text.font

data class FontWeight(val weight: Int) : Comparable<FontWeight> {

    /**
     * Weights outside 1..1000, such as 0 or 1001, throw IllegalArgumentException.
     */
    init {
        if (weight !in 1..1000) {
            throw IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    /**
     * Ordering follows the integer, so W400 < W700. Because this is a data class, equality also
     * depends only on weight, so FontWeight(400) == Normal.
     */
    override fun compareTo(other: FontWeight): Int =
        weight.compareTo(other = other.weight)

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {

        val W300 = FontWeight(weight = 300)

        val W400 = FontWeight(weight = 400)

        val W500 = FontWeight(weight = 500)

        val W600 = FontWeight(weight = 600)

        val W700 = FontWeight(weight = 700)

        val Light = W300

        val Normal = W400

        val Medium = W500

        val Bold = W700

        init {
            listOf(*arrayOf(
                    FontWeight(weight = 100),
                    FontWeight(weight = 200),
                    W300,
                    W400,
                    W500,
                    W600,
                    W700,
                    FontWeight(weight = 800),
                    FontWeight(weight = 900)
                ))
        }
    }
}
