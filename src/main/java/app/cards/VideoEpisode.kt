/*
 * Pairs a time value with a text, with equality and hashing covering both fields.
 */
package app.cards

data class VideoEpisode(val time: Long, val text: String)
