/*
 * Builds the request body for posting a comment by wrapping the plain text as one text node inside
 * one paragraph inside a document, with every level tagged version 1. The material id and type are
 * passed through unchanged.
 */
package app.address

import app.comments4.Children
import app.comments4.CommentContent
import app.comments4.CommentUser
import content.models.CommentRequestBody

internal object CommentRequestMapper : (String, Int, String) -> CommentRequestBody {
    /**
     * All formatting flags are false, and the text is sent exactly as given, with no trimming.
     */
    override fun invoke(
        materialType: String,
        materialId: Int,
        commentText: String,
    ): CommentRequestBody = CommentRequestBody(
        content = CommentContent(
            version = 1,
            children = listOf(
                Children(
                    version = 1,
                    type = "paragraph",
                    comments = listOf(
                        CommentUser(
                            version = 1,
                            type = "text",
                            content = commentText,
                            bold = false,
                            highlight = false,
                            italic = false
                        )
                    ),
                )
            ),
            type = "document",
        ),
        materialId = materialId,
        materialType = materialType,
    )
}
