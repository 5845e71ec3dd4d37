/*
 * Action types under CategoryAction2. CategoryBack and CategoryRetry are singletons with private
 * constructors. CategoryPageChanged, CategorySelected and CategoryScreenOpened each carry one
 * value, read through an accessor. None of these three value classes override equals or hashCode,
 * so two instances holding the same value are not equal.
 */
package ru.x5.feature_store.category.mvi;

import app.delivery.FullLocation;

public interface CategoryAction2 {
    public final class CategoryBack implements CategoryAction2 {
        public static final CategoryBack INSTANCE = new CategoryBack();

        private CategoryBack() {
        }
    }

    public final class CategoryPageChanged implements CategoryAction2 {
        private final int page;

        public CategoryPageChanged(int page) {
            this.page = page;
        }

        public final int page() {
            return this.page;
        }
    }

    public final class CategoryRetry implements CategoryAction2 {
        public static final CategoryRetry INSTANCE = new CategoryRetry();

        private CategoryRetry() {
        }
    }

    public final class CategoryScreenOpened implements CategoryAction2 {
        public static final int INSTANCE_KIND = FullLocation.$stable;
        /**
         * Holds the FullLocation given to the constructor; store() returns this same reference.
         */
        private final FullLocation store;

        public CategoryScreenOpened(FullLocation fullLocation) {
            this.store = fullLocation;
        }

        public final FullLocation store() {
            return this.store;
        }
    }

    public final class CategorySelected implements CategoryAction2 {
        private final int selectedIndex;

        public CategorySelected(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public final int selectedIndex() {
            return this.selectedIndex;
        }
    }
}
