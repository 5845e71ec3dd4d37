package request.auth

import er.l0_2

enum class ItemKind {
    FAVORITE,
    DEFAULT;

    companion object {
        fun fromRequest(request: l0_2): ItemKind {
            // A null lookup falls back to DEFAULT, so this never returns null.
            return request.b(ItemKind::class.java) ?: DEFAULT
        }
    }
}
