/*
 * Checkout screen actions for the MVI store; LoadUrl has no data, so everyone shares its single
 * instance.
 */
package ru.x5.feature_store_cart.checkout.mvi;

import app.ui4.MviAction;

public interface CheckoutAction extends MviAction {
    public static final class LoadUrl implements CheckoutAction {
        public static final LoadUrl INSTANCE = new LoadUrl();

        private LoadUrl() {}
    }
}
