package ru.x5.feature_article.mvi

import app.readmore.ReadMoreMaterial
import ru.x5.feature_article.mvi.ArticleAction.ReadMoreAction

/**
 * Each material type maps to one store action. ContentMaterial unblocks its author (id) with
 * confirmed = false, and errors trigger a reload of read-more.
 */
internal fun ReadMoreMaterial.handleReadMoreIntent(store: ArticleStore) {
    when (this) {
        is ReadMoreMaterial.ContentMaterial -> store.onAction(
            ArticleAction.UnblockClick(id, confirmed = false),
        )

        is ReadMoreMaterial.ErrorMaterial -> store.onAction(
            ReadMoreAction.LoadReadMore,
        )

        is ReadMoreMaterial.PlaceholderMaterial -> store.onAction(
            ReadMoreAction.ClickReadMore,
        )

        is ReadMoreMaterial.TypeModelMaterial -> store.onAction(
            ReadMoreAction.ClickMaterialReadMore(
                materialTypeModel,
                id,
                position
            ),
        )

        is ReadMoreMaterial.TypeMaterial -> {
            store.onAction(
                ArticleAction.MarketingClick(
                    position,
                    type
                ),
            )
        }
    }
}
