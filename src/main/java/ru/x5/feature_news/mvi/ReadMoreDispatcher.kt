/*
 * Maps a tapped read-more item to one store action according to its subtype. Errors reload the
 * read-more block, placeholders count as a read-more click, and the two typed items forward their
 * type together with a position.
 */
package ru.x5.feature_news.mvi

import app.readmore.ReadMoreMaterial

fun ReadMoreMaterial.dispatch(store: NewsStore) {
    // ContentMaterial unblocks by its author's id. TypeMaterial passes its position as the
    // bannerId of MarketingClick.
    when(this) {
        is ReadMoreMaterial.ContentMaterial -> store.handleAction(NewsAction.UnblockClick(id))
        is ReadMoreMaterial.ErrorMaterial -> store.handleAction(NewsAction.ReadMoreAction.LoadReadMore)
        is ReadMoreMaterial.PlaceholderMaterial -> store.handleAction(NewsAction.ReadMoreAction.ClickReadMore)
        is ReadMoreMaterial.TypeMaterial -> store.handleAction(NewsAction.MarketingClick(bannerId = position, type = type))
        is ReadMoreMaterial.TypeModelMaterial -> store.handleAction(NewsAction.ReadMoreAction.ClickMaterialReadMore(
            type = materialTypeModel,
            position = id
        ))
    }
}
