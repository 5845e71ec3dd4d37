/*
 * Defines checkout actions: Data has no fields and can be created freely, while LoadUrl exists as
 * one shared instance.
 */
package ru.fendatra.feature_store_cart.checkout.mvi;

import app.ui4.MviAction;

import androidx.compose.runtime.internal.StabilityInferred;

public interface CheckoutAction extends MviAction {

    /**
     * Data keeps the default public constructor and equality, so two separately created Data
     * objects are never equal.
     */
    @StabilityInferred(parameters = 1)
    public static final class Data implements CheckoutAction {
    }

    @StabilityInferred(parameters = 1)
    public static final class LoadUrl implements CheckoutAction {
        public static final LoadUrl INSTANCE = new LoadUrl();

        private LoadUrl() {
        }
    }
}
