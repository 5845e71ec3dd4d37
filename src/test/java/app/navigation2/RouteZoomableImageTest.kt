/*
 * Checks that the zoomable image route's path holds the image URL as one URL-safe Base64 segment,
 * followed by the author and material ids, so splitting on '/' keeps each at its place.
 */
package app.navigation2

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

class RouteZoomableImageTest {
    @Test
    fun urlWithSlashInBase64StaysOneSegment() {
        // Standard Base64 of this URL is "aHR0cHM6Ly9leGFtcGxlLmNvbS9pbWFnZS5qcGc/dz0x".
        val url = "https://example.com/image.jpg?w=1"
        val segments = Route.ZoomableImage.buildPath(imageUrl = url, authorId = 7, materialId = 9).split("/")
        assertEquals(listOf("7", "9"), segments.subList(2, 4))
        assertEquals(url, String(Base64.getUrlDecoder().decode(segments[1]), Charsets.UTF_8))
    }
}
