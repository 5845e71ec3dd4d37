/*
 * Defines the closed set of events the articles screen can emit, so a when over ArticlesAction can
 * cover every case without an else branch. Each subclass carries only the values its event needs.
 * Data classes and data objects compare by value, while the plain classes and the plain object
 * compare by identity.
 */
package app.articles

import app.article.ContentBlock
import app.article.model.Material
import app.author.FollowingState
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import content.models.MagazineListItem

sealed class ArticlesAction {
    data object LoadNextPage : ArticlesAction()

    data class Refresh(val afterError: Boolean) : ArticlesAction()

    /**
     * A plain class rather than a data class, so two clicks with the same author and material are
     * never equal and have no generated copy or toString.
     */
    class OnAuthorClick(
        val author: Material.Author,
        val materialId: Int?,
        val materialType: String?
    ) : ArticlesAction()

    class OnCommentAuthorClick(
        val author: FollowingState,
        val materialId: Int?,
        val materialType: String?
    ) : ArticlesAction()

    data class SearchByTag(
        val selectedTag: ContentBlock,
        val materialType: MaterialTypeFilterRadioButton,
    ) : ArticlesAction()

    data class SendEndlessFeedMaterialAnalytics(val type: MaterialType, val position: Int) :
        ArticlesAction()

    data class OpenMaterial(val type: MaterialType) : ArticlesAction()
    data class SendTagsDividerAnalytics(val tagTitle: String, val blockTitle: String) :
        ArticlesAction()

    data class CollectionsItemClick(val item: MagazineListItem) : ArticlesAction()

    data class OnAllNewsClick(val materialType: MaterialTypeFilterRadioButton) : ArticlesAction()

    data class UnblockAuthor(val authorId: Int, val materialId: Int) : ArticlesAction()

    data class OnMarketingClick(val id: Int, val type: String) : ArticlesAction()

    class OnMarketingView(val marketingId: Int, val type: String) : ArticlesAction()

    /**
     * Unlike the data objects in this hierarchy, this plain object has no generated toString, so
     * it prints as its class name with a hash.
     */
    object EmptyAction : ArticlesAction()

    data object OpenWelneVio : ArticlesAction()

    data object SearchButtonClick : ArticlesAction()
}
