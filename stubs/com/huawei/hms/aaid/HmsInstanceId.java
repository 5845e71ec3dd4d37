// Stand-in for Huawei Mobile Services, which no registry here serves: no HMS Core is on this device, so no push token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;

/** The HMS push-token issuer; with no HMS Core here every token request fails. */
public final class HmsInstanceId {
    /** Status of a call that needs HMS Core, which this device does not have. */
    public static final int HMS_CORE_NOT_AVAILABLE = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available on this device");
    }
}
