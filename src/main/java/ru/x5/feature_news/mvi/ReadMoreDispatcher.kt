package ru.x5.feature_news.mvi

import app.readmore.ReadMoreMaterial

/**
 * Maps each read-more item to a single store action.
 */
fun ReadMoreMaterial.dispatch(store: NewsStore) {
    // ContentMaterial unblocks by its userId. TypeMaterial passes bannerId as the url of
    // MarketingClick.
    when(this) {
        is ReadMoreMaterial.ContentMaterial -> store.handleAction(NewsAction.UnblockClick(userId))
        is ReadMoreMaterial.ErrorMaterial -> store.handleAction(NewsAction.ReadMoreAction.LoadReadMore)
        is ReadMoreMaterial.PlaceholderMaterial -> store.handleAction(NewsAction.ReadMoreAction.ClickReadMore)
        is ReadMoreMaterial.TypeMaterial -> store.handleAction(NewsAction.MarketingClick(url = bannerId, type = type))
        is ReadMoreMaterial.TypeModelMaterial -> store.handleAction(NewsAction.ReadMoreAction.ClickMaterialReadMore(
            typeModel = typeModel,
            index = index
        ))
    }
}
