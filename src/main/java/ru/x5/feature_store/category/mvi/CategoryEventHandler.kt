/*
 * Each CategoryAction2 UI event becomes exactly one CategoryAction dispatched on the given store.
 * The handler keeps no state, and the store applies every change.
 */
package ru.x5.feature_store.category.mvi

import storecategory.CategoryEventSink

class CategoryEventHandler : CategoryEventSink {
    override fun handle(store: CategoryStore, event: CategoryAction2) {
        // The when covers all five event subtypes, and each branch passes at most one payload
        // (page, store or selected index) on to its action.
        when(event) {
            is CategoryAction2.CategoryBack -> {
                store.dispatch(CategoryAction.DisableWarning)
            }
            is CategoryAction2.CategoryPageChanged -> {
                store.dispatch(CategoryAction.ReduceGoods(event.page()))
            }
            is CategoryAction2.CategoryRetry -> {
                store.dispatch(CategoryAction.OpenCart)
            }
            is CategoryAction2.CategoryScreenOpened -> {
                store.dispatch(CategoryAction.Load(event.store()))
            }
            is CategoryAction2.CategorySelected -> {
                store.dispatch(CategoryAction.AddGoods(event.selectedIndex()))
            }
        }
    }
}
