/*
 * The JSON body of the statuses POST. @Keep stops code shrinking from removing or renaming the
 * class and its public fields.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

@Keep
public class Status extends Model {

    public String status;
    public String external_id;
    public String date;
    public Extra extra;

    public Status() {
    }

    public Status(String Status, String tagID, Extra extra, String date) {
        this.status = Status;
        this.external_id = tagID;
        this.date = date;
        this.extra = extra;
    }
}
