// Stand-in for Contact of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

/**
 * The user's contact data sent with a token: phone and loyalty card number, as stored in the
 * SDK preferences.
 */
@Keep
public class Contact {

    public String phone;
    public String card_number;

    public Contact(String phone, String card_number) {
        this.phone = phone;
        this.card_number = card_number;
    }

    public String getPhone() {
        return phone;
    }

    public String getCard_number() {
        return card_number;
    }
}
