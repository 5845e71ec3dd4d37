/*
 * Data class wrapping a quality string; toString labels it VKServerQuality.
 */
package app.quality

import o6.a0_2

data class ServerQuality(
    val value: String,
) : a0_2 {

    override fun toString(): String = "VKServerQuality(value=$value)"
}
