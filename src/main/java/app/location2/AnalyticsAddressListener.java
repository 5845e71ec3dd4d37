/*
 * On an address change it saves two flags into navigation saved state and pops back one screen.
 * addToCart is true only when the address is to be announced and the flag given at construction
 * was true.
 */
package app.location2;

import app.navigation2.NavDispatcher;

public final class AnalyticsAddressListener implements AddressListener {
    private final boolean addToCartEnabled;

    public AnalyticsAddressListener(boolean z) {
        this.addToCartEnabled = z;
    }

    @Override
    public void onAddressChanged(boolean notifyAboutNewAddress) {
        NavDispatcher.INSTANCE.setSavedState("notifyAboutNewAddress", notifyAboutNewAddress);
        NavDispatcher.INSTANCE.setSavedState("addToCart", notifyAboutNewAddress && this.addToCartEnabled);
        // Both flags are written before popping back.
        NavDispatcher.INSTANCE.popBackStack(null, false);
    }
}
