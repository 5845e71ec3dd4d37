package content

import app.article.ContentType
import app.article.prefixedKey

// The analytics key of a material ("<type prefix><id>", see ContentType.prefixedKey).
fun contentKey(contentType: ContentType, contentId: Int): String = contentType.prefixedKey(contentId)
