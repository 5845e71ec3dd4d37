/*
 * A Function1 over CategoryState in which kind decides both how the captured value is read and
 * what is returned. Kind 0 treats the captured value as a CartModel and passes it, with the
 * current state, to CategoryStore.Companion.withUpdate. Any other kind builds a copy of the
 * captured CategoryState.
 */
package ru.x5.feature_store.category.mvi;

import kotlin.jvm.functions.Function1;

import app.cart2.CartModel;
import app.store.category.CategoryState;

public final class CategoryFunction implements Function1 {
    public final Object captured;
    public final int kind;

    @Override
    public final Object invoke(final Object obj) {
        switch (kind) {
            case 0:
                final CartModel cartModel = (CartModel) captured;
                final CategoryState categoryState = (CategoryState) obj;
                return CategoryStore.Companion.withUpdate(cartModel, categoryState);
            default:
                // The state passed to invoke is never cast or used in this branch, so the result
                // depends only on the captured state.
                final CategoryState capturedState = (CategoryState) captured;
                // The load coroutine's result: the loaded state, loading and error cleared, isSuccess set.
                return capturedState.copy(capturedState.getCatId(), capturedState.getCatTitle(), null,
                        capturedState.getWarning(), false, capturedState.getLocation(),
                        capturedState.getSubCategoryList(), capturedState.isAgeConfirmed(), true);
        }
    }

    public CategoryFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
