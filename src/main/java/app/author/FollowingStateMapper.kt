/*
 * Builds follow snapshots from a material author or a profile, with analytics and material info
 * left null; withMaterialInfo returns a copy that adds the material id and type.
 */
package app.author

import app.article.model.Material

fun Material.Author.toFollowingState(): FollowingState {
    return FollowingState(
        authorId = id,
        isFollow = isFollow
    )
}

fun UserProfile.toFollowingState(): FollowingState {
    return FollowingState(
        authorId = id,
        isFollow = isFollow
    )
}

fun FollowingState.withMaterialInfo(id: Int?, type: String?): FollowingState {
    return copy(materialInfo = FollowingState.MaterialInfo(id, type))
}
