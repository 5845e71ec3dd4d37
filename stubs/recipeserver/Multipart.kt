// Part of the stand-in for the app's API server (see RecipeServer.kt): the parts of a multipart/form-data
// request body (an upload's file), and the image type of a part.
package recipeserver

import java.net.URLConnection

/** One part of a multipart/form-data body: its field name, declared type and bytes. */
class FormPart(val name: String?, val contentType: String?, val bytes: ByteArray) {
    /** The image type: the part's own when it names one, else the one its bytes start with; null when neither is an image. */
    val imageType: String?
        get() = listOf(contentType, URLConnection.guessContentTypeFromStream(bytes.inputStream())).firstOrNull { it?.startsWith("image/") == true }
}

/** The parts of a multipart/form-data body, split on the boundary that the Content-Type header names. */
fun Request.formParts(): List<FormPart> {
    val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyList()
    // ISO-8859-1 maps each byte to one char and back, so a file's bytes survive the split.
    val text = String(raw, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val head = chunk.removePrefix("\r\n").substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) return@mapNotNull null
        val content = chunk.removePrefix("\r\n").substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val headers = head.split("\r\n").associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        FormPart(
            name = Regex("""(?<![a-z])name="([^"]*)"""").find(disposition)?.groupValues?.get(1),
            contentType = headers["content-type"],
            bytes = content.toByteArray(Charsets.ISO_8859_1),
        )
    }
}
