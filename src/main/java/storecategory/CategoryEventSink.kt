package storecategory

import ru.x5.feature_store.category.mvi.CategoryAction2
import ru.x5.feature_store.category.mvi.CategoryStore

/**
 * Turns the category screen's events into CategoryStore actions (CategoryEventHandler, bound in
 * category.screen.appModule).
 */
interface CategoryEventSink {
    fun handle(store: CategoryStore, event: CategoryAction2)
}
