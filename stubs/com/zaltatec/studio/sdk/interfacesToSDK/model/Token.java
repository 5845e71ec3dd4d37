// Stand-in for Token of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

/**
 * A push token message for statuses/token/: the new and the previous token, the user's contact
 * data and ids, the app and push service it comes from, and the device details.
 */
@Keep
public class Token extends Model {

    public Contact contact;
    public String mobile_version;
    public String mobile_platform;
    public String mobile_push_service;
    public Extra extra;
    public String token;
    public String old_token;
    public int x5_id;
    public String custom_id;
    public String date;

    public Token(Contact contact, String mobile_version, String mobile_platform, String mobile_push_service,
                 Extra extra, String token, String old_token, int x5_id, String custom_id, String date) {
        this.contact = contact;
        this.mobile_version = mobile_version;
        this.mobile_platform = mobile_platform;
        this.mobile_push_service = mobile_push_service;
        this.extra = extra;
        this.token = token;
        this.old_token = old_token;
        this.x5_id = x5_id;
        this.custom_id = custom_id;
        this.date = date;
    }
}
