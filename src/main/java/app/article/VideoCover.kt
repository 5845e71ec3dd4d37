/*
 * Video cover with a required URL and a nullable video id.
 */
package app.article

data class VideoCover(val videoId: Long?, val videoUrl: String)
