package materials

import app.article.model.Material
import app.article.model.RecipeMaterial
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import material.resetAuthorSubscriptions
import material.updateAuthorBlocking
import material.updateAuthorSubscription

/** A recipe of the weekly menu's selected day. */
typealias MenuDayItem = RecipeMaterial

/** An additional material of the weekly menu. */
typealias MaterialItem = Material

/** material.updateAuthorBlocking kept as an immutable list. */
fun ImmutableList<MaterialItem>.updateAuthorBlocked(authorId: Int, isBlocked: Boolean): ImmutableList<MaterialItem> =
    updateAuthorBlocking(authorId, isBlocked).toImmutableList()

/** material.updateAuthorSubscription kept as an immutable list. */
fun ImmutableList<MaterialItem>.updateAuthorFollow(authorId: Int, isFollow: Boolean): ImmutableList<MaterialItem> =
    updateAuthorSubscription(authorId, isFollow).toImmutableList()

/** material.resetAuthorSubscriptions kept as an immutable list. */
fun ImmutableList<MaterialItem>.resetAuthorsFollow(): ImmutableList<MaterialItem> =
    resetAuthorSubscriptions().toImmutableList()
