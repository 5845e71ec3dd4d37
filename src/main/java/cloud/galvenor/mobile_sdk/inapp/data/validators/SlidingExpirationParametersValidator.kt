/*
 * Accepts a sliding-expiration item only when toMillis of its config is above zero, evaluated
 * inside safeCall with false as the fallback.
 */
package cloud.galvenor.mobile_sdk.inapp.data.validators

import B.InAppConfigDto
import cloud.galvenor.mobile_sdk.utils.safeCall
import h.toMillis

internal class SlidingExpirationParametersValidator : Validator<InAppConfigDto.SlidingExpirationItem> {

    override fun isValid(item: InAppConfigDto.SlidingExpirationItem): Boolean = safeCall(false) {
        item.config.toMillis() > 0
    }
}
