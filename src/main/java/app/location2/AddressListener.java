/*
 * Callback run on an address change, with a flag telling whether to announce the new address.
 */
package app.location2;

public interface AddressListener {
    void onAddressChanged(boolean notifyAboutNewAddress);
}
