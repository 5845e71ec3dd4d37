/*
 * Reads the item kind tagged on an OkHttp request; requests without that tag count as DEFAULT.
 */
package request.auth

import okhttp3.Request

enum class ItemKind {
    FAVORITE,
    DEFAULT;

    companion object {
        fun fromRequest(request: Request): ItemKind {
            return request.tag(ItemKind::class.java) ?: DEFAULT
        }
    }
}
