/*
 * Checks a promo code against the UGC API and turns the outcome into a UgcPromoCode. A successful
 * reply goes through UgcPromoCodeMapper. An HTTP 400 becomes an R400 result that carries the
 * server's detail message. Any other failure is rethrown to the caller.
 */
package promocode.form

import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import app.promocode.UgcPromoCodeMapper
import content.models.UgcPromoCodeError
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import ugc.api.UgcApi

class FillPromoCodeInteractorImpl(
    private val ugcApi: UgcApi
) : PromoCodeGateway {

    override suspend fun fetchPromoCode(promoCode: String): UgcPromoCode {
        return ugcApi.runCatching {
            val bodyMap = HashMap<String, String>()
            bodyMap["promocode"] = promoCode
            checkPromoCode(bodyMap)
        }.onFailure { throwable ->
            if (throwable is HttpException && throwable.code() == 400) {
                // An empty or unparsable error body makes the decode throw, which yields a null
                // errorText instead of failing the call.
                val response = runCatching {
                    val errorMessage = throwable.response()?.errorBody()?.string() ?: ""
                    createJson().decodeFromString(
                        UgcPromoCodeError.serializer(),
                        errorMessage
                    ).detail
                }.getOrNull()
                // Non-local return from fetchPromoCode, allowed because onFailure is inline, so
                // getOrThrow never sees the 400.
                return UgcPromoCode(
                    checkStatus = ResultCode.R400,
                    text = promoCode,
                    errorText = response
                )
            }
        }.getOrThrow().let { response ->
            UgcPromoCodeMapper.map(promoCode = promoCode, response = response)
        }
    }

    private fun createJson() = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
