/*
 * Turns the server's promo code check into UgcPromoCode: the status becomes a ResultCode, while
 * text, id, description markup and promo details come from response.data. A response without data
 * keeps the typed code and leaves those others null, and the error message is flattened to caption
 * text.
 */
package app.promocode

import app.mapper.ContentMapper
import content.models.PromoCodeStatus
import content.models.UgcPromoCodeDTO
import markup.joinCaptionText

/**
 * Maps the server's promo code check to the form's promo code; the typed code is kept when the
 * response has no data.
 */
internal object UgcPromoCodeMapper {
    fun map(promoCode: String, response: UgcPromoCodeDTO): UgcPromoCode =
        UgcPromoCode(
            checkStatus = when (response.status) {
                // The when is an expression without else, so a new PromoCodeStatus value stops it
                // compiling until it gets a ResultCode.
                PromoCodeStatus.OK -> ResultCode.OK
                PromoCodeStatus.USER_LOYALTY_CARD_NOT_FOUND -> ResultCode.USER_LOYALTY_CARD_NOT_FOUND
                PromoCodeStatus.UNKNOWN -> ResultCode.UNKNOWN
            },
            text = response.data?.promoCode ?: promoCode,
            id = response.data?.id,
            descriptionMarkup = response.data?.descriptionJson?.let { ContentMapper(it, emptyList(), null) },
            promoDetails = response.data?.promoDetails?.let {
                PromoDetails(title = it.text, placeholder = it.placeholder)
            },
            errorText = response.errorMessage?.let { ContentMapper(it, emptyList(), null).joinCaptionText() },
            imageUrl = response.cover,
            promoCoverUrl = response.promoCover,
            promoRulesUrl = response.promoRules,
        )
}
